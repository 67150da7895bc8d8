// Stand-in for the SDK's backend, which can't be had here: an HTTPS server on 127.0.0.1 with a
// self-signed certificate for that address. It keeps what is POSTed to it (gunzipped when gzip) and
// serves the files it holds, 404 with an error body for any other path.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Backend implements AutoCloseable {

    /** One request the backend received: method, path with query, and body. */
    public static final class Received {
        public final String method;
        public final String uri;
        public final String body;

        Received(String method, String uri, String body) {
            this.method = method;
            this.uri = uri;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + uri + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final char[] PASSWORD = "backend".toCharArray();

    private final HttpsServer server;
    private final SSLContext sslContext;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();

    public Backend() throws Exception {
        sslContext = selfSignedContext();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, https://127.0.0.1:port, without a trailing slash. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Trusts the backend's certificate: the device's trust store is the host's part. */
    public SSLContext sslContext() {
        return sslContext;
    }

    /** Serves content at path. */
    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** Every request received, oldest first. */
    public List<Received> received() {
        return received;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        received.add(new Received(exchange.getRequestMethod(), exchange.getRequestURI().toString(), body));

        int code = 200;
        byte[] response;
        if ("POST".equals(exchange.getRequestMethod())) {
            response = "{\"received\":true}".getBytes(StandardCharsets.UTF_8);
        } else if (files.containsKey(path)) {
            response = files.get(path);
        } else if ("/".equals(path)) {
            response = ("{\"query\":\"" + exchange.getRequestURI().getRawQuery() + "\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            code = 404;
            response = ("{\"error\":\"not found: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, response.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }

    /** A key store made by the JDK's keytool, with a key and a certificate for IP 127.0.0.1. */
    private static SSLContext selfSignedContext() throws Exception {
        File dir = Files.createTempDirectory("backend").toFile();
        File store = new File(dir, "backend.p12");
        Process keytool = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "backend", "-keyalg", "EC", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASSWORD))
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASSWORD);
        }
        store.delete();
        dir.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }
}
