/*
 * Holds one charger history entry as six strings and passes it between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the fields in the same order: mobile, chargerId,
 * dateText, time, date, amount. That order must stay matched, because Parcel strings are read back
 * by position. The adapter groups rows by dateText and shows time as the row's timestamp.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargerHistoryModel implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<ChargerHistoryModel> CREATOR = new Creator<ChargerHistoryModel>() {
        @Override
        public ChargerHistoryModel createFromParcel(Parcel in) {
            return new ChargerHistoryModel(in);
        }

        @Override
        public ChargerHistoryModel[] newArray(int size) {
            return new ChargerHistoryModel[size];
        }
    };
    public String mobile;
    public String chargerId;
    public String dateText;
    public String time;
    public String date;

    public String amount;


    public ChargerHistoryModel(String mobile, String chargerId, String dateText, String time, String date, String amount) {
        this.mobile = mobile;
        this.chargerId = chargerId;
        this.dateText = dateText;
        this.time = time;
        this.date = date;
        this.amount = amount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public String getChargerId() {
        return chargerId;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDateText() {
        return dateText;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(chargerId);
        dest.writeString(dateText);
        dest.writeString(time);
        dest.writeString(date);
        dest.writeString(amount);

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field on only one side shifts every later value; null strings round-trip as null.
     */
    public ChargerHistoryModel(Parcel in) {
        mobile = in.readString();
        chargerId = in.readString();
        dateText = in.readString();
        time = in.readString();
        date = in.readString();
        amount = in.readString();
    }
}
