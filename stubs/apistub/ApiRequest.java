// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// One incoming request, read fully so endpoints need not touch HttpExchange.
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApiRequest {

    private final String method;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, String> headers;
    private final String body;
    /** The body as received (a multipart upload's picture is binary). */
    private final byte[] bytes;
    /** The API's path on this server (the base URL setting's, e.g. "/api/"); ApiServer sets it. */
    String basePath = "/";

    public ApiRequest(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] bytes) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = new String(bytes, StandardCharsets.UTF_8);
        this.bytes = bytes;
    }

    static ApiRequest from(HttpExchange exchange, String relativePath) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, list) -> {
            if (!list.isEmpty()) {
                headers.put(name.toLowerCase(), list.get(0));
            }
        });
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        return new ApiRequest(exchange.getRequestMethod().toUpperCase(), relativePath,
                parseForm(exchange.getRequestURI().getRawQuery()), headers, body);
    }

    /** Parses "a=1&b=2" (query string or form body). */
    public static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** HTTP method in upper case. */
    public String method() {
        return method;
    }

    /** Path relative to the API base, without leading or trailing slash, e.g. "misc/data". */
    public String path() {
        return path;
    }

    public String query(String name) {
        return query.get(name);
    }

    public Map<String, String> queryParams() {
        return Collections.unmodifiableMap(query);
    }

    /** The API's base URL on the host the app called, e.g. "http://127.0.0.1:18080/api/". */
    public String apiBase() {
        return "http://" + header("Host") + basePath;
    }

    /** Header value by case-insensitive name, or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String body() {
        return body;
    }

    /** The body's bytes as received. */
    public byte[] bytes() {
        return bytes;
    }

    /** The body as a JSON object, or null when it is empty or not an object. */
    public JsonObject jsonBody() {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    public String bearerToken() {
        return authCredentials("Bearer");
    }

    /** The part after "<scheme> " in the Authorization header, or null when the scheme differs. */
    public String authCredentials(String scheme) {
        String auth = header("Authorization");
        if (auth == null) return null;
        auth = auth.trim();
        int space = auth.indexOf(' ');
        if (space < 0 || !auth.substring(0, space).equalsIgnoreCase(scheme)) return null;
        return auth.substring(space + 1).trim();
    }
}
