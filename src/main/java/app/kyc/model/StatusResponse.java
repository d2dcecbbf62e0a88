/*
 * Gson model of a status reply in which "result" is a single String, next to the success flag,
 * result code, error description and developer message. Most fields have setters, so code can also
 * build such a reply by hand.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    /**
     * Primitive boolean, so a reply without "success" reads as false.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Plain String result; it stays null when the key is absent or its value is JSON null.
     */
    @SerializedName("result")
    public String result;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }
}
