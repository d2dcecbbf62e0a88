/*
 * Holds the same Gson-mapped id and description pair as IdLabel, but does not implement
 * Serializable.
 */
package app.kyc.response;

import com.google.gson.annotations.SerializedName;

public class IdLabelItem {
    @SerializedName("id")
    public int id;

    @SerializedName("description")
    public String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
