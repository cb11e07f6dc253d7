// Stand-in for the picture (bundle) API that BundleSyncServiceImpl asks for the bundles ("搭配") shown with a SKU
// (bundle.properties PIC_INVOKE_API): answers POST viewPoint, imageType, status, pageSize, sku with
// {"dataList":[{"imgContent":"SKU1;SKU2"},...]} from its own data, and prints each request.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class PictureApi {

    /** The bundles of each SKU, one imgContent each (SKUs separated by ';' or ','). */
    private static final Map<String, List<String>> BUNDLES = Map.of(
            "1001000000001", List.of("1001000000001;1001000000002", "1001000000001,1001000000002,1001000000003", "1001000000001;1001000000004"),
            "1001000000003", List.of("1001000000003;1001000000004"),
            "1001000000005", List.of("1001000000005;1001000000002"));

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8711), 0);
        server.createContext("/", exchange -> {
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form);
            StringBuilder json = new StringBuilder();
            for (String pair : form.split("&")) {
                for (String bundle : pair.startsWith("sku=") ? BUNDLES.getOrDefault(pair.substring(4), List.of()) : List.<String>of()) {
                    json.append(json.length() == 0 ? "" : ",").append("{\"imgContent\":\"").append(bundle).append("\"}");
                }
            }
            byte[] body = ("{\"dataList\":[" + json + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("listening on 127.0.0.1:8711");
    }
}
