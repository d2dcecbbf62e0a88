/*
 * Reply wrapper whose result is a CampaignReward holding a campaign id, a cash-back amount and a
 * role. Besides the usual status getters, it lets callers overwrite errorDescription and message
 * after parsing.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignResponse implements Serializable {

    /**
     * Null if the key is missing, so calling getResult().getCashBack() needs a null check first.
     */
    @SerializedName("result")
    public CampaignReward result;

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("message")
    public String message;

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getMessage() {
        return message;
    }

    public CampaignReward getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
