/*
 * Part of the backend stand-in (see Backend): lets the app's https URLs reach it too. It is the
 * JVM's https proxy: it answers each CONNECT, ends the TLS itself with a self-signed key made once
 * per JVM (by the JDK's keytool, for the app's backend hosts), and passes the plain request on to the
 * stand-in's HTTP server. The JVM's HttpsURLConnection is set to trust that key.
 */
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

class HttpsTunnel {

    /** The app's backend hosts, each of which the key is made for. */
    static final String HOSTS = "dns:admin.school-app.example,dns:admin.kidcare.example,dns:admin.school.example,"
            + "dns:admin.kindergarten.example,dns:api.kindergarten.example,dns:api.nursery.example,"
            + "dns:admin.example,dns:admin.nursery.example,dns:admin.app.example,"
            + "dns:admin.kinder-portal.example,dns:admin.kindergarten-app.example,dns:admin.school-portal.example";
    private static SSLContext context;
    private final ServerSocket server;
    private final int httpPort;

    /** Starts on a free port of 127.0.0.1, passing requests on to the HTTP server on httpPort. */
    HttpsTunnel(int httpPort) throws Exception {
        this.httpPort = httpPort;
        HttpsURLConnection.setDefaultSSLSocketFactory(context().getSocketFactory());
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    void stop() throws IOException {
        server.close();
    }

    private void tunnel(Socket client) {
        try {
            String request = readHead(client.getInputStream());
            if (!request.startsWith("CONNECT ")) {
                client.close();
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            client.getOutputStream().flush();
            SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(client, "127.0.0.1", client.getPort(), true);
            tls.setUseClientMode(false);
            Socket plain = new Socket("127.0.0.1", httpPort);
            daemon(() -> pipe(plain, tls));
            pipe(tls, plain);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies from one socket to the other until either closes, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    /** The CONNECT request line and headers, up to the empty line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            String text = head.toString(StandardCharsets.US_ASCII);
            if (text.endsWith("\r\n\r\n")) return text;
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    /** A TLS context holding a self-signed key for the https hosts and trusting only it. */
    private static synchronized SSLContext context() throws Exception {
        if (context != null) return context;
        File store = File.createTempFile("stub-backend", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] password = "stub-backend".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "backend", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                "-dname", "CN=admin.nursery.example", "-ext", "SAN=" + HOSTS,
                "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(password), "-keypass", new String(password))
                .redirectErrorStream(true).start();
        Backend.readAll(keytool.getInputStream());
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("backend", keys.getCertificate("backend"));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        context = tls;
        return context;
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "stub-backend-https");
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
