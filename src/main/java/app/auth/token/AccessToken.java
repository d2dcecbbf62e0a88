/*
 * Token reply read from access_token, token_type and scope, plus resultCode and errorDescription
 * for a failed request. All five fields are strings, and any field whose key is absent stays null,
 * as accessToken does on a reply with no access_token.
 */
package app.auth.token;

import com.google.gson.annotations.SerializedName;

public class AccessToken {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("scope")
    public String scope;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    public String getAccessToken() {
        return accessToken;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }
}
