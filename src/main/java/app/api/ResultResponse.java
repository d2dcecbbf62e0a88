/*
 * Gson-mapped response carrying a success flag, result code, developer and error messages, and a
 * nested UserProfile result. It has only getters, so values arrive by deserialization or direct
 * field writes.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import app.kyc.model.UserProfile;

public class ResultResponse {

    @SerializedName("success")
    public boolean success;

    /**
     * Deserialized as a nested UserProfile object.
     */
    @SerializedName("result")
    public UserProfile result;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("resultCode")
    public String resultCode;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public UserProfile getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
