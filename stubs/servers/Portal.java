// Stand-in for the shop portal's endpoints that the category product jobs call (port 8721): the sort-index
// rebuild (/rebuild?typeId=..[&brand=..], answers "ok") and the category product list
// (/products?typeId=..&page=N, a JSON array of {partNumber, colorName, firstDate, keywords, inventoryTag}
// from its own data below, five products a page, [] past the last page). Each request is printed.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class Portal {

    /** partNumber, colorName, firstDate, keywords, inventoryTag */
    static final String[][] PRODUCTS = {
        { "1150001", "红色", "2026-03-01", "连衣裙 春季", "新品" },
        { "1150002", "白色", "2026-03-02", "衬衫", "热卖" },
        { "1150003", "黑色", "2026-03-05", "半身裙", "新品" },
        { "1150004", "蓝色", "2026-03-08", "牛仔裤", "" },
        { "1150005", "灰色", "2026-03-09", "针织衫", "热卖" },
        { "1150006", "粉色", "2026-03-11", "连衣裙 夏季", "新品" },
        { "2150001", "黑色", "2026-03-12", "西装", "" },
    };

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8721), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String body = "ok";
            if (exchange.getRequestURI().getPath().equals("/products")) {
                int page = Integer.parseInt(query.replaceAll(".*page=(\\d+).*", "$1"));
                StringBuilder json = new StringBuilder("[");
                for (int i = (page - 1) * 5; i < Math.min(page * 5, PRODUCTS.length); i++) {
                    String[] p = PRODUCTS[i];
                    json.append(json.length() > 1 ? "," : "").append(String.format(
                            "{\"partNumber\":\"%s\",\"colorName\":\"%s\",\"firstDate\":\"%s\",\"keywords\":\"%s\",\"inventoryTag\":\"%s\"}",
                            (Object[]) p));
                }
                body = json.append("]").toString();
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("listening on 8721");
    }
}
