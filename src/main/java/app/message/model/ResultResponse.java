/*
 * Holds a service reply whose result is a single FileInfo object. Gson maps the success flag,
 * resultCode, errorDescription and developerMessage as it does in MessageListResponse. Callers
 * read getResult for the file's id and URL once isSuccess holds.
 */
package app.message.model;

import com.google.gson.annotations.SerializedName;

public class ResultResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * result stays null when the key is missing or the JSON value is null, so getResult can return
     * null even after a successful parse.
     */
    @SerializedName("result")
    public FileInfo result;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorDescription() {
        return errorDescription;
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

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public FileInfo getResult() {
        return result;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public void setResult(FileInfo result) {
        this.result = result;
    }
}
