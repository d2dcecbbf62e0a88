/*
 * Envelope for a service list call. success, resultCode and the two message strings report the
 * outcome, and result holds the service entries in the order the JSON array gives them.
 */
package app.service.online;

import com.calmeria.boonterm.becharger.service.serviceOnline.bean.ServiceOnlineResultModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceOnlineResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Null when the key is absent, so a missing list can be told apart from an empty one.
     */
    @SerializedName("result")
    public List<ServiceOnlineResultModel> result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<ServiceOnlineResultModel> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
