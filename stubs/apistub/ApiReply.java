// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// HTTP status plus JSON body, and the envelope helpers every endpoint reuses.
//
// The app's response beans (app/api/ApiResponse, app/api/ResultResponse, f/j/a/a/q/r0/response/*,
// app/api/otp/ContactInfoResponse, ...) share one envelope:
//   { "success": bool, "resultCode": "...", "errorDescription": "...", "developerMessage": "...", "result": ... }
// Failures are read from response.errorBody() through Retrofit's Gson converter into such a bean
// (ApiResponse / ContactInfoResponse) and errorDescription is shown to the user, so error replies use
// the same keys. The app decides success by isSuccess() (and HTTP 2xx); it never compares resultCode
// with a success value. The only codes it compares are "2014" (session not found -> session-expired
// dialog) and "2018".
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApiReply {

    /** Written into successful replies; the app does not check it (it reads "success"). */
    public static final String SUCCESS = "20000";
    /** The app's "session not found, log in again" code (see DepositAccountListFragment). */
    public static final String SESSION_NOT_FOUND = "2014";
    public static final String BAD_REQUEST = "40000";
    public static final String INVALID_CLIENT = "40100";
    public static final String NOT_FOUND = "40400";
    public static final String METHOD_NOT_ALLOWED = "40500";
    public static final String SERVER_ERROR = "50000";

    /** Keeps HTML snippets readable (no \u003c escapes); nulls are left out. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int status;
    private final JsonElement body;
    private final Map<String, String> headers = new LinkedHashMap<>();
    /** A web page sent instead of JSON (the pages the app shows in its web views), or null. */
    private String html;
    /** A file's bytes sent instead of JSON (the pictures under /files/), with their content type, or null. */
    private byte[] file;
    private String fileType;

    public ApiReply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public int status() {
        return status;
    }

    public JsonElement body() {
        return body;
    }

    public String bodyText() {
        return html != null ? html : GSON.toJson(body);
    }

    /** The bytes sent: the file's, else bodyText() in UTF-8. */
    public byte[] bytes() {
        return file != null ? file : bodyText().getBytes(StandardCharsets.UTF_8);
    }

    public String contentType() {
        return file != null ? fileType : html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
    }

    /** Adds a response header (the login's "session" and "Authorization"); returns this. */
    public ApiReply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> headers() {
        return headers;
    }

    /** Adds a field to an object body (e.g. extra keys some beans read); returns this. */
    public ApiReply with(String key, Object value) {
        body.getAsJsonObject().add(key, GSON.toJsonTree(value));
        return this;
    }

    /** 200 with {success:true, resultCode, result}; result may be a JsonElement or any object. */
    public static ApiReply ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("resultCode", SUCCESS);
        if (result != null) {
            o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        }
        return new ApiReply(200, o);
    }

    /** Error envelope {success:false, resultCode, errorDescription, developerMessage}. */
    public static ApiReply error(int httpStatus, String resultCode, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("resultCode", resultCode);
        o.addProperty("errorDescription", description);
        o.addProperty("developerMessage", description);
        return new ApiReply(httpStatus, o);
    }

    /** An HTML page (for the addresses the app loads in a WebView). */
    public static ApiReply page(int httpStatus, String html) {
        ApiReply reply = new ApiReply(httpStatus, null);
        reply.html = html;
        return reply;
    }

    /** 200 with a file's bytes (a picture) of this content type. */
    public static ApiReply file(String contentType, byte[] bytes) {
        ApiReply reply = new ApiReply(200, null);
        reply.file = bytes;
        reply.fileType = contentType;
        return reply;
    }

    /** A plain HTML document with this title and body, for page(). */
    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    /** A bare JSON object body (for replies that are not in the envelope, like the token). */
    public static ApiReply json(int httpStatus, JsonObject body) {
        return new ApiReply(httpStatus, body);
    }
}
