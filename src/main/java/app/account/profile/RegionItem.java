/*
 * Read-only region entry with the same four keys as Province. Here, though, id is a String, so an
 * id sent as text such as "010" keeps its leading zero.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class RegionItem {
    @SerializedName("id")
    public String id;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("pathFile")
    public String pathFile;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

}
