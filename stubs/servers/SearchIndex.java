// Stand-in for the brands' search-index rebuild URLs that the timed price push calls after writing prices
// (configuration.properties price.sync.fiveplusUrl, price.sync.ochirlyUrl): answers every GET with 200 and prints it.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SearchIndex {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8713), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("listening on 127.0.0.1:8713");
    }
}
