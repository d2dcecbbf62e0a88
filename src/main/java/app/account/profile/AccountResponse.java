/*
 * Holds a decoded reply whose payload is a CampaignData. Gson fills the public fields straight
 * from JSON by the annotated keys, and the getters only read them back.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class AccountResponse {
    /**
     * Primitive boolean, so a reply without a "success" key reads as false.
     */
    @SerializedName("success")
    public boolean success;
    @SerializedName("resultCode")
    public String resultCode;
    @SerializedName("errorDescription")
    public String errorDescription;
    @SerializedName("developerMessage")
    public String developerMessage;
    /**
     * Null when the reply has no "result" key or sends null, so check it before use.
     */
    @SerializedName("result")
    public CampaignData result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public CampaignData getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
