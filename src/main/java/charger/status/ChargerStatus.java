/*
 * Names the charger states; the SerializedName values let Gson map the lowercase JSON strings, and
 * valueStatus does the same mapping by hand.
 */
package charger.status;

import com.google.gson.annotations.SerializedName;

public enum ChargerStatus {
    @SerializedName("scan") SCAN,
    @SerializedName("charging") CHARGING,
    @SerializedName("error") ERROR,
    @SerializedName("recharge") RECHARGE,
    @SerializedName("full") FULL;

    public static ChargerStatus valueStatus(String status){
        // Matching is exact and case-sensitive: "Charging" returns null like any unknown string,
        // and a null status throws NullPointerException from the switch.
        switch (status){
            case "scan" :
                return SCAN;
            case  "charging":
                return CHARGING;
            case  "error":
                return ERROR;
            case  "recharge":
                return RECHARGE;
            case "full":
                return FULL;
            default:
                return null;
        }
    }
}
