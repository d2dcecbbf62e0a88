/*
 * Combines a campaign's current state: a nested CampaignActive with a string status and campaign
 * id, an integer active flag, the CampaignDetail under "data" and a cash-back amount. The JSON
 * keys mix styles, with "CampaignActive" and "Cashback" capitalised and "is_active" using an
 * underscore, and each must match exactly.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignStatus implements Serializable {

    @SerializedName("CampaignActive")
    public CampaignActive campaignActive;

    @SerializedName("is_active")
    public int active;

    @SerializedName("data")
    public CampaignDetail data;

    /**
     * The key is "Cashback" with a capital C, unlike "cashBack" in CampaignReward.
     */
    @SerializedName("Cashback")
    public int cashback;

    public void setCashback(int cashback) {
        this.cashback = cashback;
    }

    public int getCashback() {
        return cashback;
    }

    public CampaignDetail getData() {
        return data;
    }

    public int getActive() {
        return active;
    }

    public CampaignActive getCampaignActive() {
        return campaignActive;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setCampaignActive(CampaignActive campaignActive) {
        this.campaignActive = campaignActive;
    }

    public void setData(CampaignDetail data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * CampaignStatus, and Java serialisation writes that outer object too. Its campaign id is a
     * string, unlike the int ids elsewhere.
     */
    public class CampaignActive implements Serializable {

        @SerializedName("status")
        public String status;

        @SerializedName("campaign_id")
        public String campaignId;

        public String getCampaignId() {
            return campaignId;
        }

        public String getStatus() {
            return status;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
