/*
 * Envelope for a status call whose result is a single string rather than an object, alongside
 * success, resultCode and the two message strings. getResult returns that text unchanged, or null
 * when the key is absent.
 */
package app.service.online;

import com.google.gson.annotations.SerializedName;

public class ServiceStatusResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("result")
    public String result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
