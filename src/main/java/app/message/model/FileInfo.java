/*
 * Holds a file's id and URL, filled by Gson from the id and fileUrl keys; ResultResponse nests it
 * as its result object.
 */
package app.message.model;

import com.google.gson.annotations.SerializedName;

public class FileInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("fileUrl")
    public String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
