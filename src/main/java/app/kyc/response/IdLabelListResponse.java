/*
 * Maps a reply envelope whose result is a list of IdLabel entries, along with success, resultCode,
 * errorDescription and developerMessage. Every member is read through a getter, and there are no
 * setters.
 */
package app.kyc.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdLabelListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("result")
    public List<IdLabel> result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Null when the reply carries no result key.
     */
    public List<IdLabel> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
