/*
 * One friend entry in a campaign's friend list: name, phone and picture strings plus three
 * integers for status, campaignsId and friendLists. Gson fills every field, and each one can be
 * changed through a setter.
 */
package f.j.a.a.q.z.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignFriend implements Serializable {

    @SerializedName("friendPictures")
    public String friendPictures;

    /**
     * A missing status parses as 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("campaignsId")
    public int campaignsId;

    /**
     * Here friendLists is a single int, while CampaignFriends reads the same key as a
     * List<CampaignFriend>, so the two classes expect different JSON types for it.
     */
    @SerializedName("friendLists")
    public int friendLists;

    @SerializedName("friendName")
    public String friendName;

    @SerializedName("friendTel")
    public String friendTel;

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setFriendPictures(String friendPictures) {
        this.friendPictures = friendPictures;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendPictures() {
        return friendPictures;
    }

    public String getFriendTel() {
        return friendTel;
    }

    public int getStatus() {
        return status;
    }

    public void setCampaignsId(int campaignsId) {
        this.campaignsId = campaignsId;
    }

    public int getFriendLists() {
        return friendLists;
    }

    public void setFriendTel(String friendTel) {
        this.friendTel = friendTel;
    }

    public int getCampaignsId() {
        return campaignsId;
    }

    public void setFriendLists(int friendLists) {
        this.friendLists = friendLists;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
