/*
 * Envelope for a single-campaign call. success, resultCode and two message strings report the
 * outcome, and result holds a CampaignWrapper whose only content is the campaign object. It is
 * read-only once deserialized.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class CampaignResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("result")
    public CampaignWrapper result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public CampaignWrapper getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
