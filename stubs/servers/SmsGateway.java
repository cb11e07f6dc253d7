// Stand-in for the SMS gateway that SmsProcessor posts to (configuration.properties sms.gateway.url): takes
// POST number, content (UTF-8 form), prints each message it is given and answers "ok".
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class SmsGateway {

    public static void main(String[] args) throws Exception {
        PrintStream log = new PrintStream(System.out, true, "UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8712), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder sms = new StringBuilder("sms");
            for (String pair : form.split("&")) {
                sms.append(' ').append(URLDecoder.decode(pair, StandardCharsets.UTF_8));
            }
            log.println(sms);
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        log.println("listening on 127.0.0.1:8712");
    }
}
