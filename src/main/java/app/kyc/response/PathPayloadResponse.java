/*
 * Maps a reply envelope whose result is a single PathPayload object rather than a list. The
 * envelope also carries success, resultCode, errorDescription, developerMessage and a timeStamp
 * kept as raw text. Its shape matches PathResponse except for the type of result.
 */
package app.kyc.response;

import com.google.gson.annotations.SerializedName;

public class PathPayloadResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("result")
    public PathPayload result;

    @SerializedName("timeStamp")
    public String timeStamp;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public PathPayload getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public boolean isSuccess() {
        return success;
    }
}
