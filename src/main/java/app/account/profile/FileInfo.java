/*
 * Describes an uploaded file as returned in UploadResponse.result: its name and a "pathPreview"
 * string, each null when its key is absent.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class FileInfo {
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("pathPreview")
    public String pathPreview;

    public String getFileName() {
        return fileName;
    }

    public String getPathPreview() {
        return pathPreview;
    }
}
