/*
 * Gson model of a province list reply: a success flag, a result code, error and developer
 * messages, and the Province entries under "result".
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Null when the reply has no "result" key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    public List<Province> result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<Province> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
