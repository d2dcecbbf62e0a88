/*
 * Holds a campaign id and a role as ints, the same two keys CampaignReward reads but without
 * cashBack; a missing key leaves 0.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignRoleInfo implements Serializable {

    @SerializedName("campaignsId")
    public int campaignsId;

    @SerializedName("role")
    public int role;

    public void setCampaignsId(int campaignsId) {
        this.campaignsId = campaignsId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getCampaignsId() {
        return campaignsId;
    }

    public int getRole() {
        return role;
    }

}
