// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// Serves the API under the base URL's path and the OAuth token endpoint at the token URL's path.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

public final class ApiServer {

    /** One endpoint: turns a request into a reply, reading and changing the shared state. */
    public interface Endpoint {
        ApiReply handle(ApiRequest request, State state) throws Exception;
    }

    /** Who may call a route: anyone, a holder of an app token, or a logged-in member's session. */
    public enum Access { OPEN, TOKEN, MEMBER }

    private static final class Route {
        final String method;
        final Access access;
        final Endpoint endpoint;

        Route(String method, Access access, Endpoint endpoint) {
            this.method = method;
            this.access = access;
            this.endpoint = endpoint;
        }
    }

    private final State state;
    private final String basePath;   // e.g. "/api/"
    private final String tokenPath;  // e.g. "/oauth/token" (no trailing slash)
    /** Key: "METHOD path", path relative to the API base without leading or trailing slash. */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor;

    private ApiServer(State state, String basePath, String tokenPath) {
        this.state = state;
        this.basePath = basePath;
        this.tokenPath = tokenPath;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apistub-worker");
            t.setDaemon(true);
            return t;
        });
        registerRoutes();
    }

    /** The API's endpoints: each area's class adds its own in its routes(server). */
    private void registerRoutes() {
        route("GET", "misc/data", Access.TOKEN, MiscEndpoints::data);
        AuthEndpoints.routes(this);
        HomeEndpoints.routes(this);
        LocationEndpoints.routes(this);
        WalletEndpoints.routes(this);
        ChargerEndpoints.routes(this);
        HistoryEndpoints.routes(this);
        KycEndpoints.routes(this);
        SettingEndpoints.routes(this);
    }

    /** Adds an endpoint; path relative to the API base. */
    public void route(String method, String path, Access access, Endpoint endpoint) {
        routes.put(method + " " + trimSlashes(path), new Route(method, access, endpoint));
    }

    // ---------------------------------------------------------------- lifecycle

    public static ApiServer start(String apiBaseUrl, String tokenUrl) {
        return start(apiBaseUrl, tokenUrl, State.loadDefault());
    }

    public static ApiServer start(String apiBaseUrl, String tokenUrl, State state) {
        URI api = URI.create(apiBaseUrl);
        URI token = URI.create(tokenUrl);
        String basePath = api.getPath() == null || api.getPath().isEmpty() ? "/" : api.getPath();
        if (!basePath.endsWith("/")) {
            basePath = basePath + "/";
        }
        String tokenPath = "/" + trimSlashes(token.getPath() == null ? "" : token.getPath());

        ApiServer server = new ApiServer(state, basePath, tokenPath);
        try {
            HttpServer apiHttp = server.bind(api);
            apiHttp.createContext(basePath, server::handleApi);
            apiHttp.createContext("/files/", server::handleFile);
            if (!basePath.equals("/")) {
                apiHttp.createContext("/", server::handleUnknown);
            }
            HttpServer tokenHttp = sameAuthority(api, token) ? apiHttp : server.bind(token);
            if (tokenHttp != apiHttp) {
                tokenHttp.createContext("/", server::handleUnknown);
            }
            tokenHttp.createContext(tokenPath, server::handleToken);
            for (HttpServer s : server.servers) {
                s.start();
            }
        } catch (IOException e) {
            server.stop();
            throw new IllegalStateException("apistub: cannot bind " + apiBaseUrl + " / " + tokenUrl, e);
        }
        return server;
    }

    private HttpServer bind(URI uri) throws IOException {
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), port), 0);
        http.setExecutor(executor);
        servers.add(http);
        return http;
    }

    private static boolean sameAuthority(URI a, URI b) {
        return a.getHost().equalsIgnoreCase(b.getHost()) && a.getPort() == b.getPort();
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        executor.shutdownNow();
    }

    public State state() {
        return state;
    }

    // ---------------------------------------------------------------- dispatch

    private void handleApi(HttpExchange exchange) {
        ApiRequest request = null;
        ApiReply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String relative = trimSlashes(path.length() >= basePath.length() ? path.substring(basePath.length()) : "");
            request = ApiRequest.from(exchange, relative);
            request.basePath = basePath;
            reply = dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = ApiReply.error(500, ApiReply.SERVER_ERROR, "Internal error: " + e);
        }
        send(exchange, reply);
    }

    private ApiReply dispatch(ApiRequest request) throws Exception {
        Route route = routes.get(request.method() + " " + request.path());
        if (route == null && request.path().contains("/")) {
            // A route registered as "a/b/*" takes the path's last segment as an id (message/update/{id}).
            route = routes.get(request.method() + " " + request.path().substring(0, request.path().lastIndexOf('/') + 1) + "*");
        }
        if (route == null) {
            boolean otherMethod = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + request.path()));
            return otherMethod
                    ? ApiReply.error(405, ApiReply.METHOD_NOT_ALLOWED, "Method " + request.method() + " not allowed")
                    : ApiReply.error(404, ApiReply.NOT_FOUND, "No such endpoint: " + request.path());
        }
        if (route.access == Access.TOKEN && !state.isIssuedToken(request.bearerToken())) {
            return ApiReply.error(401, ApiReply.SESSION_NOT_FOUND, "Missing or unknown access token");
        }
        if (route.access == Access.MEMBER && state.memberOf(request) == null) {
            return ApiReply.error(401, ApiReply.SESSION_NOT_FOUND, "Session not found");
        }
        return route.endpoint.handle(request, state);
    }

    private void handleToken(HttpExchange exchange) {
        ApiReply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            if (!trimSlashes(path).equals(trimSlashes(tokenPath))) {
                reply = ApiReply.error(404, ApiReply.NOT_FOUND, "No such endpoint: " + path);
            } else {
                ApiRequest request = ApiRequest.from(exchange, trimSlashes(path));
                reply = "POST".equals(request.method())
                        ? TokenEndpoint.issue(request, state)
                        : ApiReply.error(405, ApiReply.METHOD_NOT_ALLOWED, "Use POST");
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = ApiReply.error(500, ApiReply.SERVER_ERROR, "Internal error: " + e);
        }
        send(exchange, reply);
    }

    /** The pictures the API's answers name under /files/ (HomeEndpoints keeps and draws them). */
    private void handleFile(HttpExchange exchange) {
        ApiReply reply;
        try {
            reply = "GET".equals(exchange.getRequestMethod())
                    ? HomeEndpoints.file(exchange.getRequestURI().getPath(), state)
                    : ApiReply.error(405, ApiReply.METHOD_NOT_ALLOWED, "Use GET");
        } catch (Exception e) {
            e.printStackTrace();
            reply = ApiReply.error(500, ApiReply.SERVER_ERROR, "Internal error: " + e);
        }
        send(exchange, reply);
    }

    private void handleUnknown(HttpExchange exchange) {
        send(exchange, ApiReply.error(404, ApiReply.NOT_FOUND,
                "No such endpoint: " + exchange.getRequestURI().getPath()));
    }

    private void send(HttpExchange exchange, ApiReply reply) {
        String query = exchange.getRequestURI().getRawQuery();
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (query == null ? "" : "?" + query) + " -> " + reply.status();
        state.logRequest(line);
        System.out.println("[apistub] " + line);
        try {
            byte[] bytes = reply.bytes();
            exchange.getResponseHeaders().set("Content-Type", reply.contentType());
            reply.headers().forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
            exchange.sendResponseHeaders(reply.status(), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            System.out.println("[apistub] failed to send reply: " + e);
        } finally {
            exchange.close();
        }
    }

    static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') start++;
        while (end > start && s.charAt(end - 1) == '/') end--;
        return s.substring(start, end);
    }

    // ---------------------------------------------------------------- standalone

    /** Args: [apiBaseUrl tokenUrl]; without args both come from the app's strings.xml. */
    public static void main(String[] args) throws Exception {
        String apiBaseUrl;
        String tokenUrl;
        if (args.length >= 2) {
            apiBaseUrl = args[0];
            tokenUrl = args[1];
        } else {
            File strings = new File("src/main/res/values/strings.xml");
            Map<String, String> values = readStrings(strings);
            apiBaseUrl = values.get("production_api_base_url");
            tokenUrl = values.get("production_api_default_token");
            if (apiBaseUrl == null || tokenUrl == null) {
                System.err.println("apistub: " + strings.getAbsolutePath() + " lacks production_api_base_url"
                        + " or production_api_default_token; pass <apiBaseUrl> <tokenUrl> as arguments.");
                System.exit(2);
            }
        }
        ApiServer server = start(apiBaseUrl, tokenUrl);
        System.out.println("[apistub] API at " + apiBaseUrl + " , token at " + tokenUrl);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        // The HttpServer's dispatcher thread keeps the JVM alive.
    }

    /** Reads <string name="...">value</string> entries of an Android values file. */
    static Map<String, String> readStrings(File file) throws Exception {
        Map<String, String> values = new LinkedHashMap<>();
        if (!file.isFile()) {
            return values;
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        NodeList nodes = doc.getElementsByTagName("string");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            values.put(e.getAttribute("name"), e.getTextContent().trim());
        }
        return values;
    }
}
