/*
 * Reads a wallet reply with the same envelope keys as ServiceResponse (success, resultCode,
 * errorDescription, developerMessage), but with a TransferFeeInfo as result.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class WalletResponse {

    /**
     * Primitive boolean, so a reply lacking success reads as false.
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
    public TransferFeeInfo result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public TransferFeeInfo getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
