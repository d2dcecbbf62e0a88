/*
 * Holds the reference code returned inside OtpLoginResponse; its text form has the shape
 * Result{refCode = 'X'}.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class RefCodeResult {
    /**
     * Stays null when the reply's result object has no "refCode" key.
     */
    @SerializedName("refCode")
    public String refCode;

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String toString() {
        return "Result{" +
                "refCode = '" + refCode + '\'' +
                "}";
    }

    public String getRefCode() {
        return refCode;
    }
}
