/*
 * Serializable Gson model of one address entry with an id, a description and a postcode, each read
 * from the JSON key of the same name.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All three fields are Strings, so instances can pass through Java serialization as they are, for
 * example when handed between screens.
 */
public class AddressItem implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("description")
    public String description;

    @SerializedName("postcode")
    public String postcode;

    public AddressItem(String id, String description, String postcode) {
        this.id = id;
        this.description = description;
        this.postcode = postcode;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * Returns the same field as getDescription. Likewise getIdentifier reads id and getPostalCode
     * reads postcode, so both getter names always agree.
     */
    public String getDescriptionText() {
        return description;
    }

    public String getIdentifier() {
        return id;
    }

    public String getPostalCode() {
        return postcode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

}
