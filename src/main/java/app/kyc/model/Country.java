/*
 * Gson model of a country that holds only its name, read by UserProfile.getCountryName.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}
