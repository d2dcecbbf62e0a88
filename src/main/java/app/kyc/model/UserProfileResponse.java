/*
 * Gson model of a profile reply that wraps one UserProfile under "result", with the success flag,
 * result code, error and developer messages, and a time stamp.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Null when the reply carries no "result" object, so check it before reading the profile.
     */
    @SerializedName("result")
    public UserProfile result;

    /**
     * The time stamp is a String here, while OtpLoginResponse holds it as a long.
     */
    @SerializedName("timeStamp")
    public String timeStamp;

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

    public String getTimeStamp() {
        return timeStamp;
    }

    public boolean isSuccess() {
        return success;
    }
}
