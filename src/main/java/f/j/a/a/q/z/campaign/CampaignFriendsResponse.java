/*
 * Holds the same five JSON keys, with the same types, as CampaignFriendsEnvelope, so either class
 * parses the same reply; only the member order differs.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignFriendsResponse implements Serializable {

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    /**
     * Null when the reply omits "result" or sends JSON null, so check isSuccess and null before
     * use.
     */
    @SerializedName("result")
    public CampaignFriends result;

    public void setMessage(String message) {
        this.message = message;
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

    public String getErrorDescription() {
        return errorDescription;
    }
}
