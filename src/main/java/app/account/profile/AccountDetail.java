/*
 * Holds one account record built by Gson, with each field bound to its JSON key through
 * @SerializedName. The bank sub-object is read into Province and the member sub-object into
 * UserProfile. The getters return the fields unchanged, and only isApproved derives a value.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import app.kyc.model.UserProfile;

public class AccountDetail {
    @SerializedName("id")
    public String id;

    @SerializedName("accountNo")
    public String accountNo;

    @SerializedName("accountName")
    public String accountName;

    @SerializedName("accountImageLink")
    public String accountImageLink;

    @SerializedName("personalImageLink")
    public String personalImageLink;

    @SerializedName("documentStatus")
    public String documentStatus;

    @SerializedName("checkedNote")
    public String checkedNote;

    @SerializedName("checkedNoteDescription")
    public String checkedNoteDescription;

    @SerializedName("approvedNote")
    public String approvedNote;

    @SerializedName("approvedNoteDescription")
    public String approvedNoteDescription;

    /**
     * Raw approval flag string, interpreted only by isApproved.
     */
    @SerializedName("isApprove")
    public String isApprove;

    /**
     * Bank data reuses Province, so the bank JSON object is read through the id, code, name and
     * pathFile keys that class maps.
     */
    @SerializedName("bank")
    public Province bank;

    @SerializedName("member")
    public UserProfile member;

    public String getAccountImageLink() {
        return accountImageLink;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIsApprove() {
        return isApprove;
    }

    /**
     * Matches "A" ignoring case, so "A" or "a" gives true while "a1" or "" gives false. isApprove
     * must be non-null because equalsIgnoreCase is called on it.
     */
    public boolean isApproved() {
        return isApprove.equalsIgnoreCase("A");
    }

    public String getApprovedNote() {
        return approvedNote;
    }

    public String getApprovedNoteDescription() {
        return approvedNoteDescription;
    }

    public Province getBank() {
        return bank;
    }

    public String getCheckedNote() {
        return checkedNote;
    }

    public String getCheckedNoteDescription() {
        return checkedNoteDescription;
    }

    public String getDocumentStatus() {
        return documentStatus;
    }

    public String getId() {
        return id;
    }

    public UserProfile getMember() {
        return member;
    }

    public String getPersonalImageLink() {
        return personalImageLink;
    }
}
