/*
 * Holds one country entry parsed by Gson, with the JSON key "id" going to countryId and "country"
 * going to the name string.
 */
package f.j.a.a.q.r0.response;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("id")
    public String countryId;

    @SerializedName("country")
    public String country;

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }
}
