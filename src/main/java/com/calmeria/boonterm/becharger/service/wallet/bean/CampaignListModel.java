/*
 * One entry in a Campaign's list: discount, fee and cashback as server-formatted strings, a type
 * and percentType, and a detail text. The six strings are written and read in declaration order.
 */
package com.calmeria.boonterm.becharger.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CampaignListModel implements Parcelable {

    @SerializedName("discountStr")
    public String discountStr;

    @SerializedName("feeStr")
    public String feeStr;

    @SerializedName("detail")
    public String detail;

    @SerializedName("percentType")
    public String percentType;

    @SerializedName("type")
    public String type;

    @SerializedName("cashbackStr")
    public String cashbackStr;

    /**
     * Despite its name, returns the cashbackStr text, not a number.
     */
    public String getCashback() {
        return cashbackStr;
    }

    /**
     * Strips only the exact lowercase "<p>" and "</p>" plus carriage returns, newlines and tabs,
     * so "<p>Save 10%</p>\r\n" becomes "Save 10%". Other tags, an uppercase "<P>" and spaces are
     * kept. The result is stored back into detail, so a later writeToParcel sends the stripped
     * text. A null detail makes the first replace throw NullPointerException.
     */
    public String getDetail() {
        detail = detail.replace("<p>","");
        detail = detail.replace("</p>","");
        detail = detail.replace("\r","");
        detail = detail.replace("\n","");
        detail = detail.replace("\t","");
        return detail;
    }

    public String getDiscount() {
        return discountStr;
    }

    public String getFee() {
        return feeStr;
    }

    public String getPercentType() {
        return percentType;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discountStr);
        dest.writeString(this.feeStr);
        dest.writeString(this.detail);
        dest.writeString(this.percentType);
        dest.writeString(this.type);
        dest.writeString(this.cashbackStr);
    }

    /**
     * Gson uses this no-arg constructor; keys absent from the JSON leave fields null.
     */
    public CampaignListModel() {
    }

    public CampaignListModel(Parcel in) {
        this.discountStr = in.readString();
        this.feeStr = in.readString();
        this.detail = in.readString();
        this.percentType = in.readString();
        this.type = in.readString();
        this.cashbackStr = in.readString();
    }

    public static final Creator<CampaignListModel> CREATOR = new Creator<CampaignListModel>() {
        @Override
        public CampaignListModel createFromParcel(Parcel source) {
            return new CampaignListModel(source);
        }

        @Override
        public CampaignListModel[] newArray(int size) {
            return new CampaignListModel[size];
        }
    };
}
