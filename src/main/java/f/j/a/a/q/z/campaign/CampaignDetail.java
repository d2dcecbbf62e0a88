/*
 * Describes one campaign as parsed from JSON: dates kept as raw strings, an icon string, a numeric
 * id and two separate activity fields. Being Serializable, it can travel inside CampaignStatus,
 * which embeds it under "data".
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignDetail implements Serializable {

    /**
     * The dates stay unparsed strings, so any formatting or comparison happens wherever they are
     * read.
     */
    @SerializedName("end_date")
    public String endDate;

    /**
     * The key "isActive" fills this string, while "is_active" fills the int active below; the two
     * are independent and neither is derived from the other.
     */
    @SerializedName("isActive")
    public String activeFlag;

    @SerializedName("dateIssue")
    public String dateIssue;

    /**
     * A primitive int, so a missing "id" reads as 0 rather than null.
     */
    @SerializedName("id")
    public int campaignId;

    @SerializedName("icon")
    public String icon;

    @SerializedName("is_active")
    public int active;

    @SerializedName("start_date")
    public String startDate;


    public void setDateIssue(String dateIssue) {
        this.dateIssue = dateIssue;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getActive() {
        return active;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDateIssue() {
        return dateIssue;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getIcon() {
        return icon;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public String getEndDate() {
        return endDate;
    }
}
