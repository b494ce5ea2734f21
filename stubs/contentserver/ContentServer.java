// Stand-in for the app's content servers (the video API and the media host): one local HTTPS static server.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves a folder over HTTPS on 127.0.0.1:443: the URL path names a file under the folder, a
 * directory serves its index.json, and a missing file answers 404. The key store comes from the
 * system property content.keystore (PKCS12, password "changeit").
 */
public final class ContentServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static ContentServer running;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final File root;

    private ContentServer(File folder) throws Exception {
        root = folder.getCanonicalFile();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("content.keystore"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
    }

    /** Starts serving the folder, stopping a server this class started before. */
    public static synchronized ContentServer start(File folder) throws Exception {
        if (running != null) {
            running.stop();
        }
        ContentServer contentServer = new ContentServer(folder);
        contentServer.server.start();
        running = contentServer;
        return contentServer;
    }

    /** Starts serving the folder named by the system property content.dir. */
    public static ContentServer start() throws Exception {
        return start(new File(System.getProperty("content.dir")));
    }

    public void stop() {
        synchronized (ContentServer.class) {
            if (running == this) {
                running = null;
            }
        }
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (file.isDirectory()) {
                file = new File(file, "index.json");
            }
            if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** JSON for .json and for names without an extension (the API paths), else by extension. */
    private static String contentType(String name) {
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "json" : name.substring(dot + 1).toLowerCase();
        switch (extension) {
            case "json":
                return "application/json; charset=utf-8";
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }
}
