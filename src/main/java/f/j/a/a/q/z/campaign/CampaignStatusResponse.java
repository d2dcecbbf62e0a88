/*
 * Reply wrapper for a campaign status request that exposes success, result code, error description
 * and a CampaignStatus result through getters only, with no message field.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignStatusResponse implements Serializable {

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    /**
     * Null when absent, and getResult().getData() can also be null.
     */
    @SerializedName("result")
    public CampaignStatus result;

    public String getErrorDescription() {
        return errorDescription;
    }

    public CampaignStatus getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
