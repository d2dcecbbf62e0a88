/*
 * Reads a service reply with a success flag, a result code, two message strings and an
 * AccountDetail result, all through read-only getters over public fields.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class ServiceResponse {

    /**
     * A primitive boolean, so a reply with no success key reads as false.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("result")
    public AccountDetail result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public AccountDetail getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
