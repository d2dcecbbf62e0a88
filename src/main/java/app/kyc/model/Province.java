/*
 * Gson model of a province entry with an int id and its name under the "province" key.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class Province {
    /**
     * Primitive int, so a missing "id" reads as 0.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("province")
    public String province;

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }
}
