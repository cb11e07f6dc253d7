// Stand-in for Apple's push notification gateway (gateway.push.apple.com / gateway.sandbox.push.apple.com, port 2195),
// which javapns calls from AppMessageServiceImpl.pushMessage. A TLS server on 127.0.0.1:2195 with the same PKCS12
// keystore as the client; it asks for the client certificate and takes any. It reads the binary notification frames
// (command 0 or 1) and appends one line "<token in hex> <payload>" per notification to the log file. It answers
// nothing, so every notification counts as sent, and closes a connection after a second without frames, so that
// javapns's threads end after NotificationThreads.start() has returned.
// Run: java stubs/apns/ApnsGateway.java KEYSTORE PASSWORD LOGFILE   (bin/apns.sh does this)
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HexFormat;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class ApnsGateway {

    public static void main(String[] args) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, args[1].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, args[1].toCharArray());
        TrustManager anyClient = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), new TrustManager[] { anyClient }, null);
        SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(2195, 50, InetAddress.getByName("127.0.0.1"));
        server.setNeedClientAuth(true);
        PrintStream log = new PrintStream(new FileOutputStream(args[2], true), true, "UTF-8");
        System.out.println("APNs stand-in on 127.0.0.1:2195, notifications appended to " + args[2]);
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> read(socket, log)).start();
        }
    }

    private static void read(Socket socket, PrintStream log) {
        try (Socket s = socket) {
            s.setSoTimeout(1000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            for (int command; (command = in.read()) >= 0;) {
                if (command == 1) {
                    in.readFully(new byte[8]); // identifier and expiry of the enhanced format
                }
                byte[] token = new byte[in.readUnsignedShort()];
                in.readFully(token);
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                synchronized (log) {
                    log.println(HexFormat.of().formatHex(token) + " " + new String(payload, "UTF-8"));
                }
            }
        } catch (IOException e) {
            // a second without frames, or the client closed the connection
        }
    }
}
