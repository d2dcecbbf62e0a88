/*
 * Bundles a new password, mobile phone number, refCode and otpCode for a Gson-mapped request.
 * There is no explicit constructor, so a caller creates an empty instance and fills each value
 * through its setter. Any value left unset stays null.
 */
package app.api.forgot;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {
    /**
     * Each SerializedName key matches its Java field name, so renaming a field in Java keeps the
     * JSON key unchanged.
     */
    @SerializedName("password")
    public String password;

    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNo;

    @SerializedName("refCode")
    public String refCode;

    @SerializedName("otpCode")
    public String otpCode;

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getPassword() {
        return password;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }
}
