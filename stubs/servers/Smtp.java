// Stand-in for the SMTP server the timed price push mails its report through (configuration.properties
// price.sync.smtpServer): GreenMail (com.icegreen:greenmail-standalone from Maven Central, fetched into .data/stubs
// by Maven on first start) on 127.0.0.1:8714, taking any login; prints each mail it receives.
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

/**
 * Runs GreenMail, loaded from the jar by reflection, with authentication disabled so any login is
 * taken; a loop polls the received mails every 500 ms and prints each new one once, tracked by its
 * index.
 */
public class Smtp {

    private static final String ARTIFACT = "com.icegreen:greenmail-standalone:2.1.13";

    public static void main(String[] args) throws Exception {
        PrintStream log = new PrintStream(System.out, true, "UTF-8");
        File jar = new File(".data/stubs/greenmail-standalone-2.1.13.jar");
        if (!jar.exists()) {
            new ProcessBuilder("mvn", "-B", "-q", "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy", "-Dartifact=" + ARTIFACT, "-DoutputDirectory=.data/stubs")
                    .inheritIO().start().waitFor();
        }
        ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() });
        Class<?> setupClass = loader.loadClass("com.icegreen.greenmail.util.ServerSetup");
        Class<?> configClass = loader.loadClass("com.icegreen.greenmail.configuration.GreenMailConfiguration");
        Class<?> mailClass = loader.loadClass("com.icegreen.greenmail.util.GreenMail");
        Object greenMail = mailClass.getConstructor(setupClass)
                .newInstance(setupClass.getConstructor(int.class, String.class, String.class).newInstance(8714, "127.0.0.1", "smtp"));
        Object config = configClass.getMethod("withDisabledAuthentication").invoke(configClass.getMethod("aConfig").invoke(null));
        mailClass.getMethod("withConfiguration", configClass).invoke(greenMail, config);
        mailClass.getMethod("start").invoke(greenMail);
        log.println("listening on 127.0.0.1:8714");
        Method received = mailClass.getMethod("getReceivedMessages");
        for (int seen = 0;; Thread.sleep(500)) {
            Object[] mails = (Object[]) received.invoke(greenMail);
            for (; seen < mails.length; seen++) {
                Object mail = mails[seen];
                log.println("mail from " + Arrays.toString((Object[]) call(mail, "getFrom")) + " to "
                        + Arrays.toString((Object[]) call(mail, "getAllRecipients")) + ": " + call(mail, "getSubject") + "\n" + call(mail, "getContent"));
            }
        }
    }

    private static Object call(Object target, String method) throws Exception {
        return target.getClass().getMethod(method).invoke(target);
    }
}
