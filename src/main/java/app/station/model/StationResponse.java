/*
 * Maps a station reply envelope: success, resultCode, errorDescription, developerMessage, message,
 * method, and a StationListResult under result, through which the StationInfo entries are reached.
 * Every field has a getter and a setter, so the same type can be built locally as well as filled
 * by Gson.
 */
package app.station.model;

import com.google.gson.annotations.SerializedName;

public class StationResponse {
    @SerializedName("result")
    public StationListResult result;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("method")
    public String method;

    /**
     * This is a primitive boolean, so a reply without this key reads as false.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("message")
    public String message;

    public void setResult(StationListResult result) {
        this.result = result;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMessage() {
        return message;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Null when the reply omits result, and getResult().getStations() would then throw, so check
     * it before going further.
     */
    public StationListResult getResult() {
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
