/*
 * Holds one consent entry that Gson maps from the consentId, appName and status JSON keys, and
 * that Android can pass between components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order, and CREATOR is what the framework calls to rebuild
 * single instances and arrays.
 */
package com.calmeria.boonterm.becharger.service.consent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConsentListItem implements Parcelable {

    @SerializedName("consentId")
    public int consentId;

    @SerializedName("appName")
    public String appName;

    @SerializedName("status")
    public String status;

    /**
     * The parameter order is appName, consentId, status, not the field order, so positional calls
     * must follow this signature.
     */
    public ConsentListItem(String appName, int consentId, String status) {
        this.consentId = consentId;
        this.appName = appName;
        this.status = status;
    }

    public void setConsentId(int consentId) {
        this.consentId = consentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppName() {
        return appName;
    }

    public int getConsentId() {
        return consentId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "ConsentListItem{" + 
                        "consentId=" + consentId + 
                        ", appName='" + appName + '\'' + 
                        ", status='" + status + '\'' + 
                        "}";
    }

    /**
     * Reads int, string, string in exactly the order writeToParcel writes them, and reordering
     * either side shifts values into the wrong fields.
     */
    public ConsentListItem(Parcel in) {
        consentId = in.readInt();
        appName = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(consentId);
        dest.writeString(appName);
        dest.writeString(status);
    }

    public static final Creator<ConsentListItem> CREATOR = new Creator<ConsentListItem>() {
        @Override
        public ConsentListItem createFromParcel(Parcel in) {
            return new ConsentListItem(in);
        }

        @Override
        public ConsentListItem[] newArray(int size) {
            return new ConsentListItem[size];
        }
    };

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
