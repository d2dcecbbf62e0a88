/*
 * Request body that Gson serializes with the current password under "oldPassword" and the new one
 * under "newPassword".
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("oldPassword")
    public String oldPassword;
    @SerializedName("newPassword")
    public String newPassword;

    /**
     * Sets both values at once; the setters below can still replace either one before the body is
     * sent.
     */
    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }


    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
