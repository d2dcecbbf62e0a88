/*
 * Reply envelope whose payload is a TransactionSummary. Gson fills the public fields by the
 * annotated keys, and the getters return them unchanged.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class SummaryResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("resultCode")
    public String resultCode;
    @SerializedName("errorDescription")
    public String errorDescription;
    @SerializedName("developerMessage")
    public String developerMessage;
    /**
     * Null when "result" is absent or null. Nothing here ties it to success, so a true success
     * does not by itself promise a non-null result.
     */
    @SerializedName("result")
    public TransactionSummary result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public TransactionSummary getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
