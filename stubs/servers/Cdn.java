// Stand-in for the CDN purge API (port 8722): CDNUtil sends "HEAD /purge?user=..&pswd=..&ok=ok&urls=..&dirs=.."
// over HTTP/1.0 and reads the answer headers; this records each request and answers whatsup: content="succeed".
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;

public class Cdn {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8722), 0);
        server.createContext("/", exchange -> {
            System.out.println("refresh " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8").replace("\r\n", " "));
            exchange.getResponseHeaders().set("whatsup", "content=\"succeed\"");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("listening on 8722");
    }
}
