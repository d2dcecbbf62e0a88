/*
 * Holds a reply that lists messages. Gson fills success, resultCode, errorDescription,
 * developerMessage, timeStamp and a list of MessageData under result. The accessors only pass the
 * values through unchanged.
 */
package app.message.model;

import com.calmeria.boonterm.becharger.service.message.bean.MessageData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * timeStamp is a primitive long, so a missing key leaves 0 rather than null. Callers cannot
     * tell a missing value from zero.
     */
    @SerializedName("timeStamp")
    public long timeStamp;

    /**
     * The list stays null when the JSON has no result key, and an empty JSON array gives an empty
     * list. Callers should handle both cases before looping.
     */
    @SerializedName("result")
    public List<MessageData> result;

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

    public long getTimeStamp() {
        return timeStamp;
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

    public List<MessageData> getResult() {
        return result;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setResult(List<MessageData> result) {
        this.result = result;
    }
}
