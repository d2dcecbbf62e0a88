/*
 * Carries an old password and a mobile phone number as a Gson-mapped request body, with both
 * values set by the constructor.
 */
package app.api.forgot;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("oldPassword")
    public String oldPassword;

    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNo;

    public  ChangePasswordRequest (String oldPassword, String mobilePhoneNo) {
        this.oldPassword = oldPassword;
        this.mobilePhoneNo = mobilePhoneNo;
    }
}
