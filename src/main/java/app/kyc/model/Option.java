/*
 * Gson model of a selectable option with a numeric id and a description.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class Option {
    /**
     * Primitive int, so a reply without "id" reads as 0.
     */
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
