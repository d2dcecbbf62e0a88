/*
 * Reply to a file upload whose payload is a FileInfo. Gson writes the public fields from the
 * annotated keys, and the getters return them as stored.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class UploadResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("resultCode")
    public String resultCode;
    @SerializedName("errorDescription")
    public String errorDescription;
    @SerializedName("developerMessage")
    public String developerMessage;
    /**
     * Null when the reply carries no "result", so check it before reading the file name or preview
     * path.
     */
    @SerializedName("result")
    public FileInfo result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public FileInfo getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
