package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app maker's server: a small static HTTP server on this machine that serves
 * the files kept in stubs/server/files under their paths (GET /gp-apps/gp_apps.json,
 * GET /wp/prob2/prob.json and the icons they name), 404 for anything else. It keeps the paths
 * asked for, so a test can tell what the app requested.
 */
public class StubServer implements HttpHandler {
    private final File root;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
    }

    /** Serves stubs/server/files (relative to the project root) on the given port. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(new File("stubs/server/files"), port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** "GET /path" for each request served or refused, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        File file = new File(root, path).getCanonicalFile();
        boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile()
                && file.getPath().startsWith(root.getPath() + File.separator);
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", found ? contentType(path) : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(String path) {
        if (path.endsWith(".json")) return "application/json; charset=utf-8";
        if (path.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("Stub server on http://localhost:" + port + "/");
    }
}
