/*
 * Maps the same envelope as PathPayloadResponse, with result typed as PathResult. The timeStamp
 * stays a String and is never parsed. getResult returns null when the reply has no result key, so
 * a failed reply without one yields null.
 */
package app.kyc.response;

import com.google.gson.annotations.SerializedName;

public class PathResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("result")
    public PathResult result;

    @SerializedName("timeStamp")
    public String timeStamp;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public PathResult getResult() {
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
