/*
 * Request body that registers a device. It sends the phone number and password together with the
 * device id, device token, platform and app name, each under the key of the same name. Values are
 * written through setters after the empty constructor, and appName is the only field with a
 * getter.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {
    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNo;

    @SerializedName("password")
    public String password;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("deviceToken")
    public String deviceToken;

    @SerializedName("platform")
    public String platform;

    @SerializedName("appName")
    public String appName;

    /**
     * All fields start null and are sent as whatever the setters left in them.
     */
    public RegisterDeviceRequest() {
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

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
