/*
 * Response wrapper for a friends request: a success flag, a result code, an error description, a
 * message string and a CampaignFriends result.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignFriendsEnvelope implements Serializable {

    @SerializedName("result")
    public CampaignFriends result;

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    /**
     * message is the only status field with a setter, so callers can overwrite it after parsing;
     * the keys and types match CampaignFriendsResponse.
     */
    @SerializedName("message")
    public String message;

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMessage() {
        return message;
    }

    public CampaignFriends getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
