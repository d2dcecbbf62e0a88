/*
 * Request body for a session call that sends a token with the device id, device token, platform
 * and app name. It carries no phone number or password. Each field has both a getter and a setter,
 * and the empty constructor leaves all of them null.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class SessionRequest {
    /**
     * Sent under "token"; it is the only field that RegisterDeviceRequest does not also have.
     */
    @SerializedName("token")
    public String token;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("deviceToken")
    public String deviceToken;

    @SerializedName("platform")
    public String platform;

    @SerializedName("appName")
    public String appName;

    public SessionRequest() {
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
