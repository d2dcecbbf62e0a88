/*
 * Carries the phone number and password that Gson writes as the JSON keys mobilePhoneNo and
 * password. The class keeps the default Object toString, so logging an instance prints no
 * password.
 */
package app.login.model;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {


    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNumber;

    @SerializedName("password")
    public String password;

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getPassword() {
        return password;
    }
}
