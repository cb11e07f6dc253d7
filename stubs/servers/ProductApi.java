// Stand-in for the product data API (PRODUCT_API_URL in src/main/resources/product_search.properties):
// POST sku=A,B, answers a JSON array of the known products among those SKUs, one object per product from
// ProductApi.json beside this file (sku, productKeyword and the description fields). Port 8701 (-Dport=...).
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers from stubs/servers/ProductApi.json, read once at start with one line per product keyed
 * by its first "sku" value; only the last sku= form field counts, and unknown or missing SKUs give
 * [].
 */
public class ProductApi {

    public static void main(String[] args) throws Exception {
        Map<String, String> products = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/servers/ProductApi.json"), StandardCharsets.UTF_8)) {
            Matcher m = Pattern.compile("\"sku\":\"([^\"]+)\"").matcher(line);
            if (m.find()) {
                products.put(m.group(1), line);
            }
        }
        int port = Integer.parseInt(System.getProperty("port", "8701"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String skus = "";
            for (String param : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (param.startsWith("sku=")) {
                    skus = URLDecoder.decode(param.substring(4), StandardCharsets.UTF_8);
                }
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " sku=" + skus);
            StringJoiner answer = new StringJoiner(",", "[", "]");
            for (String sku : skus.split(",")) {
                if (products.containsKey(sku.trim())) {
                    answer.add(products.get(sku.trim()));
                }
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("listening on " + port);
    }
}
