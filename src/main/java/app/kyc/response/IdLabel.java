/*
 * Pairs an integer id with a description, mapped through Gson. It implements Serializable so that
 * it can sit inside ApplicationData.
 */
package app.kyc.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdLabel implements Serializable {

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
