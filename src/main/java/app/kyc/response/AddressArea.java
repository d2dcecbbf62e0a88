/*
 * Describes one address area by numeric id, description text and postcode, mapped to JSON keys
 * through Gson.
 */
package app.kyc.response;

import com.google.gson.annotations.SerializedName;

public class AddressArea {

    @SerializedName("description")
    public String description;

    @SerializedName("id")
    public int id;

    @SerializedName("postcode")
    public String postcode;

    /**
     * The argument order is id, description, postcode, which differs from the order of the field
     * declarations.
     */
    public AddressArea(int id, String description, String postcode) {
        this.id = id;
        this.description = description;
        this.postcode = postcode;
    }

    public String getDescription() {
        return description;
    }

    public String getPostcode() {
        return postcode;
    }

    public int getId() {
        return id;
    }
}
