/*
 * Maps the same envelope as AddressListResponse: success, resultCode, errorDescription,
 * developerMessage and a list of AddressModel under result. It exposes getters only, with no
 * setters.
 */
package app.kyc.response;

import com.calmeria.boonterm.becharger.service.kyc.AddressModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressModelResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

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

    /**
     * Reads as false when the reply omits success, because a primitive boolean left unset by Gson
     * keeps its default value.
     */
    public boolean isSuccess() {
        return success;
    }
}
