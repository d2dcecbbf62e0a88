/*
 * Request body for a login that sends the phone number and password together with device details:
 * id, token, platform and app name. The empty constructor leaves every field null, and each value
 * is filled in through its setter. Gson then writes each field under the key of the same name.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class LoginWithOtpRequest {
    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNo;

    @SerializedName("password")
    public String password;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("platform")
    public String platform;

    @SerializedName("deviceToken")
    public String deviceToken;

    @SerializedName("appName")
    public String appName;

    /**
     * Every field stays null until its setter is called.
     */
    public LoginWithOtpRequest() {
    }

    public String getAppName() {
        return appName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Text form labels the object LoginWithOTP and lists every field except appName, in
     * declaration order. A field that was never set prints as null, for example "deviceToken =
     * 'null'".
     */
    public String toString() {
        return
                "LoginWithOTP{" +
                        "mobilePhoneNo = '" + mobilePhoneNo + '\'' +
                        ",password = '" + password + '\'' +
                        ",deviceId = '" + deviceId + '\'' +
                        ",platform = '" + platform + '\'' +
                        ",deviceToken = '" + deviceToken + '\'' +
                        "}";
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }
}
