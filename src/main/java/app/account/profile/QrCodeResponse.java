/*
 * Reads a reply with a top-level code and message and a results object holding one qrCode String;
 * getResults() is null when the results key is absent.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class QrCodeResponse {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("results")
    public QrCodeResults results;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public QrCodeResults getResults() {
        return results;
    }

    public static class QrCodeResults{
        @SerializedName("qrCode")
        public String qrCode;

        public String getQrCode() {
            return qrCode;
        }
    }
}
