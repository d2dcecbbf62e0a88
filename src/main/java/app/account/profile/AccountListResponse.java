/*
 * Gson envelope for a list call. success and resultCode report the outcome, errorDescription and
 * developerMessage carry error text, and result holds the AccountDetail entries. There are only
 * getters, so the fields are filled by deserialization or by direct access to the public fields.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("result")
    public List<AccountDetail> result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<AccountDetail> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
