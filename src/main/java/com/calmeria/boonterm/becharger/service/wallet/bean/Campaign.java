/*
 * Gson-mapped pricing result that can also travel through an Android Parcel. Price, fee and the
 * pre-discount price each come as a double and as a server-formatted string, while feeBeforeStr
 * has only the string form. It also holds a list of CampaignListModel entries. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and the list is read back
 * through CampaignListModel.CREATOR.
 */
package com.calmeria.boonterm.becharger.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Campaign implements Parcelable {

    @SerializedName("priceStr")
    public String priceStr;

    @SerializedName("feeStr")
    public String feeStr;

    @SerializedName("priceBeforeDiscountStr")
    public String priceBeforeDiscountStr;

    @SerializedName("feeBeforeStr")
    public String feeBeforeStr;

    @SerializedName("price")
    public double price;

    @SerializedName("fee")
    public double fee;

    /**
     * Null when the JSON omits it. writeTypedList records the null and createTypedArrayList
     * returns null, so the null survives parceling.
     */
    @SerializedName("campaignList")
    public List<CampaignListModel> campaignList;

    @SerializedName("priceBeforeDiscount")
    public double priceBeforeDiscount;

    public List<CampaignListModel> getCampaignList() {
        return campaignList;
    }

    public double getFee() {
        return fee;
    }

    public String getFeeBeforeStr() {
        return feeBeforeStr;
    }

    public String getFeeStr() {
        return feeStr;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceBeforeDiscount() {
        return priceBeforeDiscount;
    }

    public String getPriceBeforeDiscountStr() {
        return priceBeforeDiscountStr;
    }

    public String getPriceStr() {
        return priceStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.priceStr);
        dest.writeString(this.feeStr);
        dest.writeString(this.priceBeforeDiscountStr);
        dest.writeString(this.feeBeforeStr);
        dest.writeDouble(this.price);
        dest.writeDouble(this.fee);
        dest.writeTypedList(this.campaignList);
        // priceBeforeDiscount is written after the list, so the reader also takes it after
        // createTypedArrayList. Moving this line on only one side misaligns every later value.
        dest.writeDouble(this.priceBeforeDiscount);
    }

    /**
     * Gson builds instances through this no-arg constructor. Fields with no matching key keep
     * their defaults: zero for the doubles and null for the rest.
     */
    public Campaign() {
    }

    public Campaign(Parcel in) {
        this.priceStr = in.readString();
        this.feeStr = in.readString();
        this.priceBeforeDiscountStr = in.readString();
        this.feeBeforeStr = in.readString();
        this.price = in.readDouble();
        this.fee = in.readDouble();
        this.campaignList = in.createTypedArrayList(CampaignListModel.CREATOR);
        this.priceBeforeDiscount = in.readDouble();
    }

    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel source) {
            return new Campaign(source);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
}
