/*
 * Wraps a help-content reply: the usual status fields plus a single HelpContent object under
 * "result", not a list.
 */
package f.j.a.a.q.r0.response;

import com.google.gson.annotations.SerializedName;

public class HelpResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Null when the key is absent or sent as JSON null, so check it before calling its getters.
     */
    @SerializedName("result")
    public HelpContent result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public HelpContent getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

}
