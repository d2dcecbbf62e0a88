/*
 * Holds one Gson-mapped path string read from a reply's result object.
 */
package app.kyc.response;

import com.google.gson.annotations.SerializedName;

public class PathPayload {
    @SerializedName("path")
    public String path;

    public String getPath() {
        return path;
    }
}
