package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub server standing in for every HTTP host the app calls (the quote, news, upgrade and
 * registration servers, none of which can be had here). It listens on 127.0.0.1 and becomes the
 * JVM's HTTP proxy, so the app's URLs stay as written: each request arrives with its full URL, and
 * the route for its host and path computes the answer from the request and from the data files in
 * stubs/data.
 */
public class StubServer {

    /** One request as the app sent it. */
    public static class Request {
        public final String host;
        public final String path;
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<String, String>();

        Request(String host, String path, String method) {
            this.host = host;
            this.path = path;
            this.method = method;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** What a route answers. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply of(String type, String text) {
            return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", new byte[0]);
        }
    }

    public interface Route {
        Reply answer(Request request) throws Exception;
    }

    private static StubServer running;

    private final HttpServer server;
    private final List<String[]> keys = new ArrayList<String[]>();
    private final List<Route> routes = new ArrayList<Route>();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        // Each area of the app registers the hosts and paths it calls.
        NewsRoutes.register(this);
        NewsDetailRoutes.register(this);
        QuoteRoutes.register(this);
        FormRoutes.register(this);
        NewsColumnRoutes.register(this);
        UpgradeRoutes.register(this);
    }

    /** Starts the server once and points the JVM's HTTP(S) proxy at it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
            running.server.start();
            String port = String.valueOf(running.server.getAddress().getPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("http.nonProxyHosts", "");
        }
        return running;
    }

    /** Routes requests whose host ends with hostSuffix and whose path starts with pathPrefix. */
    public void route(String hostSuffix, String pathPrefix, Route route) {
        keys.add(new String[] {hostSuffix, pathPrefix});
        routes.add(route);
    }

    /** The text of a data file under stubs/data. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
    }

    public static File dataFile(String name) {
        return new File(new File(System.getProperty("stubs.dir", "stubs"), "data"), name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private Reply answer(HttpExchange exchange) throws Exception {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        Request request = new Request(host, uri.getRawPath(), exchange.getRequestMethod());
        parse(uri.getRawQuery(), request.params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
        for (int i = 0; i < routes.size(); i++) {
            String[] key = keys.get(i);
            if (host.endsWith(key[0]) && request.path.startsWith(key[1])) {
                return routes.get(i).answer(request);
            }
        }
        return Reply.notFound();
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
