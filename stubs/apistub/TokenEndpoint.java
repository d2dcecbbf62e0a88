// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// OAuth-style token endpoint. The app (service/token/TokenService) POSTs with no body and with
// "Authorization: <R.string.default_authorization>", a "Basic base64(clientId:clientSecret)" value,
// and reads app/auth/token/AccessToken: access_token, token_type, scope, resultCode, errorDescription.
package apistub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class TokenEndpoint {

    private TokenEndpoint() {
    }

    /** The Authorization header value the app must send for the seeded client. */
    public static String expectedAuthorization(State.Client client) {
        String pair = client.clientId + ":" + client.clientSecret;
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    static ApiReply issue(ApiRequest request, State state) {
        State.Client client = state.client();
        String basic = request.authCredentials("Basic");
        String pair = null;
        if (basic != null) {
            try {
                pair = new String(Base64.getDecoder().decode(basic), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // not base64: treated as wrong credentials below
            }
        }
        if (pair == null || !pair.equals(client.clientId + ":" + client.clientSecret)) {
            return ApiReply.error(401, ApiReply.INVALID_CLIENT, "Bad client credentials")
                    .with("error", "invalid_client")
                    .with("error_description", "Bad client credentials");
        }
        State.Token token = state.issueToken(client.clientId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.value);
        o.addProperty("token_type", "Bearer");
        o.addProperty("scope", client.scope);
        o.addProperty("resultCode", ApiReply.SUCCESS);
        return ApiReply.json(200, o);
    }
}
