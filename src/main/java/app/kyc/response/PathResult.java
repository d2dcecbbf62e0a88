/*
 * Holds one Gson-mapped path string inside the result of a PathResponse.
 */
package app.kyc.response;

import com.google.gson.annotations.SerializedName;

public class PathResult {

    @SerializedName("path")
    public String path;

    public String getPath() {
        return path;
    }
}
