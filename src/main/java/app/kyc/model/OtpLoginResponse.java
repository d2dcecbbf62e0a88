/*
 * Gson model of the reply to an OTP login. It carries a success flag, a result code and a
 * RefCodeResult that holds the reference code, plus envelope fields: time stamp, path, method,
 * request body, header, server error, message, error description and developer message. The fields
 * typed Object take whatever JSON shape arrives. Gson fills them with a String, a Double, a map or
 * a list, so callers must check the type before casting. Every field also has a setter, so a reply
 * can be built without parsing.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class OtpLoginResponse {
    /**
     * Primitive long, so a reply without "timeStamp" reads as 0 rather than null.
     */
    @SerializedName("timeStamp")
    public long timeStamp;

    /**
     * Holds the reference code; null when the reply has no "result" object.
     */
    @SerializedName("result")
    public RefCodeResult result;

    /**
     * Typed Object, so a JSON string arrives as String and a JSON object arrives as a map.
     */
    @SerializedName("path")
    public Object path;

    @SerializedName("developerMessage")
    public Object developerMessage;

    @SerializedName("errorDescription")
    public Object errorDescription;

    @SerializedName("method")
    public String method;

    @SerializedName("requestBody")
    public Object requestBody;

    /**
     * Defaults to false when the key is missing, so a reply without "success" counts as
     * unsuccessful.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("header")
    public Object header;

    @SerializedName("serverError")
    public Object serverError;

    @SerializedName("message")
    public Object message;

    public OtpLoginResponse() {
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setErrorDescription(Object errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public Object getPath() {
        return path;
    }

    public Object getRequestBody() {
        return requestBody;
    }

    public RefCodeResult getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public Object getServerError() {
        return serverError;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Text form labels the object ResponseLoginWithOTP and prints every field. The result is
     * printed through RefCodeResult.toString, giving for example "result = 'Result{refCode =
     * 'X'}'", and null fields print as null.
     */
    public String toString() {
        return
                "ResponseLoginWithOTP{" +
                        "timeStamp = '" + timeStamp + '\'' +
                        ",result = '" + result + '\'' +
                        ",path = '" + path + '\'' +
                        ",developerMessage = '" + developerMessage + '\'' +
                        ",errorDescription = '" + errorDescription + '\'' +
                        ",method = '" + method + '\'' +
                        ",requestBody = '" + requestBody + '\'' +
                        ",success = '" + success + '\'' +
                        ",resultCode = '" + resultCode + '\'' +
                        ",header = '" + header + '\'' +
                        ",serverError = '" + serverError + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }

    public void setResult(RefCodeResult result) {
        this.result = result;
    }

    public Object getErrorDescription() {
        return errorDescription;
    }

    public Object getHeader() {
        return header;
    }

    public Object getMessage() {
        return message;
    }

    public String getMethod() {
        return method;
    }

    public void setRequestBody(Object requestBody) {
        this.requestBody = requestBody;
    }

    public void setServerError(Object serverError) {
        this.serverError = serverError;
    }

    public void setDeveloperMessage(Object developerMessage) {
        this.developerMessage = developerMessage;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Object getDeveloperMessage() {
        return developerMessage;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
