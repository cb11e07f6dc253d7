// Stand-in for BRAP's ServiceProxyFactory (not served by any registry): only the member this project calls,
// as a small remoting client of its own (Java-serialized invocation POSTed over HTTP).
package no.tornado.brap.client;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceProxyFactory {

    /** A proxy for the interface whose calls are sent to the service URL and answered from there. */
    public static Object createProxy(Class<?> serviceInterface, final String url) {
        InvocationHandler handler = new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try {
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-java-serialized-object");
                    ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream());
                    out.writeObject(method.getName());
                    out.writeObject(method.getParameterTypes());
                    out.writeObject(args);
                    out.close();
                    ObjectInputStream in = new ObjectInputStream(conn.getInputStream());
                    Object result = in.readObject();
                    in.close();
                    if (result instanceof Throwable) {
                        throw (Throwable) result;
                    }
                    return result;
                } finally {
                    conn.disconnect();
                }
            }
        };
        return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[] {serviceInterface}, handler);
    }
}
