/*
 * Holds a mobile phone number and a psnId for a Gson-mapped request. The constructor fills both
 * values, and plain setters and getters let callers change or read them afterwards.
 */
package app.api.forgot;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {

    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNo;

    @SerializedName("psnId")
    public String psnId;

    public ForgotPasswordRequest(String mobilePhoneNo, String psnId) {
        this.mobilePhoneNo = mobilePhoneNo;
        this.psnId = psnId;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    public void setPsnId(String psnId) {
        this.psnId = psnId;
    }

    @Override
    public String toString() {
        // Builds a debug string with each value in single quotes, e.g. mobilePhoneNo = '0812'. A
        // null field prints as the word null instead of failing.
        return "ForgotPassword{" +
                "mobilePhoneNo = '" + mobilePhoneNo + '\'' +
                ",psnId = '" + psnId + '\'' +
                "}";
    }

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public String getPsnId() {
        return psnId;
    }
}
