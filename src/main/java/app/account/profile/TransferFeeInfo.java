/*
 * Holds a fee quote read from JSON, with the member's UserProfile and a Campaign; WalletResponse
 * carries it as its result.
 */
package app.account.profile;

import com.calmeria.boonterm.becharger.service.wallet.bean.Campaign;
import com.google.gson.annotations.SerializedName;

import app.kyc.model.UserProfile;

import java.io.Serializable;

public class TransferFeeInfo implements Serializable {

    public String reference;

    @SerializedName("fee")
    public double fee;

    @SerializedName("member")
    public UserProfile member;

    @SerializedName("campaign")
    public Campaign campaign;

    public double feeRate;

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public double getFee() {
        return fee;
    }

    public UserProfile getMember() {
        return member;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public Campaign getCampaign() {
        return campaign;
    }
}
