/*
 * Pairs a member string with a campaign string; both are read from JSON and settable, and neither
 * is parsed into a number.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignMember implements Serializable {

    @SerializedName("member")
    public String member;

    @SerializedName("campaign")
    public String campaign;

    public String getCampaign() {
        return campaign;
    }

    public String getMember() {
        return member;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setMember(String member) {
        this.member = member;
    }

}
