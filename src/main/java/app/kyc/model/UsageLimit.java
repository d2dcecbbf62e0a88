/*
 * Gson model of the limits attached to a user profile: the minimum and maximum transfer amounts
 * and the maximum bill payment, all as doubles.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class UsageLimit {
    /**
     * Primitive doubles, so any limit missing from the reply reads as 0.0 rather than null.
     */
    @SerializedName("minimumTransferLimit")
    public double minimumTransferLimit;

    @SerializedName("maximumTransferLimit")
    public double maximumTransferLimit;

    @SerializedName("maximumPayBill")
    public double maximumPayBill;

    public double getMaximumPayBill() {
        return maximumPayBill;
    }

    public double getMaximumTransferLimit() {
        return maximumTransferLimit;
    }

    public double getMinimumTransferLimit() {
        return minimumTransferLimit;
    }
}
