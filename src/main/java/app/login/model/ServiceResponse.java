/*
 * Holds a generic service reply read by Gson. The caller checks isSuccess, then reads result, or
 * reads errorDescription and message. No method combines these fields; the setters just replace
 * them.
 */
package app.login.model;

import com.google.gson.annotations.SerializedName;

public class ServiceResponse {

    /**
     * If the JSON has no success key, Gson leaves this at the Java default of false, so a missing
     * flag reads as failure.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("method")
    public String method;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    /**
     * result is a plain String. A JSON object or array under this key is rejected by Gson instead
     * of being turned into text.
     */
    @SerializedName("result")
    public String result;

    @SerializedName("message")
    public String message;


    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMessage() {
        return message;
    }

    public String getMethod() {
        return method;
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

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
