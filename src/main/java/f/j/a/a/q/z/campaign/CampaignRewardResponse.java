/*
 * Reply wrapper whose result is a CampaignRoleInfo, which holds only a campaign id and a role
 * despite the class name. Its status fields and its single setter match CampaignFriendsResponse.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignRewardResponse implements Serializable {

    /**
     * CampaignRoleInfo has no cashBack; CampaignResponse is the wrapper whose result includes it.
     */
    @SerializedName("result")
    public CampaignRoleInfo result;

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("message")
    public String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public CampaignRoleInfo getResult() {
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
