/*
 * Gson model of an address list reply: a success flag, a result code, an error description, a
 * developer message, and the list of AddressModel entries under "result".
 */
package app.kyc.model;

import com.calmeria.boonterm.becharger.service.kyc.AddressModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Gson leaves this null when the reply has no "result" key, so callers must check for null
     * before iterating.
     */
    @SerializedName("result")
    public List<AddressModel> result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<AddressModel> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
