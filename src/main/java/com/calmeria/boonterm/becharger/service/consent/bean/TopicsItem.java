/*
 * Carries a topic identifier and whether the user accepts it, mapped by Gson from the uuid and
 * accept keys and made Parcelable so it can move between Android components. The boolean travels
 * in the Parcel as a single byte.
 */
package com.calmeria.boonterm.becharger.service.consent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopicsItem implements Parcelable {

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("accept")
    public boolean accept;

    public TopicsItem(String uuid, boolean accept) {
        this.uuid = uuid;
        this.accept = accept;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean getAccept() {
        return accept;
    }

    @Override
    public String toString() {
        return 
                "TopicsItem{" +
                        "uuid = '" + uuid + '\'' + 
                        ",accept = '" + accept + '\'' + 
                        "}";
    }

    public TopicsItem(Parcel in) {
        uuid = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0, so accept=true goes
        // out as 1 and comes back as true.
        accept = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeByte((byte) (accept ? 1 : 0));
    }

    public static final Creator<TopicsItem> CREATOR = new Creator<TopicsItem>() {
        @Override
        public TopicsItem createFromParcel(Parcel in) {
            return new TopicsItem(in);
        }

        @Override
        public TopicsItem[] newArray(int size) {
            return new TopicsItem[size];
        }
    };

    public void setAccept(boolean accept) {
        this.accept = accept;
    }
}
