/*
 * Three integers from JSON: campaign id, cash-back amount and role; each reads as 0 when its key
 * is missing.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignReward implements Serializable {

    @SerializedName("campaignsId")
    public int campaignsId;

    /**
     * An int field, so the JSON must carry a whole number under "cashBack".
     */
    @SerializedName("cashBack")
    public int cashBack;

    @SerializedName("role")
    public int role;

    public int getCampaignsId() {
        return campaignsId;
    }

    public void setCashBack(int cashBack) {
        this.cashBack = cashBack;
    }

    public int getRole() {
        return role;
    }

    public void setCampaignsId(int campaignsId) {
        this.campaignsId = campaignsId;
    }

    public int getCashBack() {
        return cashBack;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
