/*
 * Groups a campaign's friend data: the campaign id, a friend count, the list of CampaignFriend
 * entries and KeyValue options. Both friend response wrappers in this package carry it as their
 * result.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.model.KeyValue;

public class CampaignFriends implements Serializable {

    /**
     * The field is named options, but the JSON key is the singular "option".
     */
    @SerializedName("option")
    public List<KeyValue> options;

    @SerializedName("campaignsId")
    public int campaignsId;

    /**
     * countFriend is read straight from the JSON and never computed from friendLists, so the two
     * can disagree.
     */
    @SerializedName("countFriend")
    public int countFriend;

    @SerializedName("friendLists")
    public List<CampaignFriend> friendLists;

    @SerializedName("friendTel")
    public String friendTel;

    public void setFriendTel(String friendTel) {
        this.friendTel = friendTel;
    }

    public int getCountFriend() {
        return countFriend;
    }

    public List<CampaignFriend> getFriendLists() {
        return friendLists;
    }

    public String getFriendTel() {
        return friendTel;
    }

    public List<KeyValue> getOptions() {
        return options;
    }

    public void setCampaignsId(int campaignsId) {
        this.campaignsId = campaignsId;
    }

    public void setCountFriend(int countFriend) {
        this.countFriend = countFriend;
    }

    public int getCampaignsId() {
        return campaignsId;
    }

    public void setOptions(List<KeyValue> options) {
        this.options = options;
    }

    public void setFriendLists(List<CampaignFriend> friendLists) {
        this.friendLists = friendLists;
    }
}
