/*
 * Request body with only a mobile phone number, sent by Gson under "mobilePhoneNo" and set through
 * its setter.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class PhoneNumberRequest {
    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNo;

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }
}
