/*
 * Maps a reply envelope that carries a success flag, a resultCode, error and developer messages,
 * and a list of AddressModel entries under result. Unlike AddressModelResponse, it has setters for
 * the status and message fields, so code can build or amend a reply locally. The result list has
 * no setter and is read through getResult.
 */
package app.kyc.response;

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

    @SerializedName("result")
    public List<AddressModel> result;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns the list as stored, so it is null when the reply had no result key.
     */
    public List<AddressModel> getResult() {
        return result;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }
}
