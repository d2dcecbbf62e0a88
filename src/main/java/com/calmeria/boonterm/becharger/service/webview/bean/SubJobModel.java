/*
 * Holds one sub-job with an id, sub-job text and request description. Gson fills it from the
 * matching JSON keys, and it can be parceled, which lets JobModel nest a typed list of it.
 */
package com.calmeria.boonterm.becharger.service.webview.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubJobModel implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("subjob")
    public String subjob;
    @SerializedName("requestDescription")
    public String requestDescription;

    /**
     * Reads id, subjob and requestDescription in the same order writeToParcel writes them. Both
     * methods must change together.
     */
    public SubJobModel(Parcel in) {
        this.id = in.readString();
        this.subjob = in.readString();
        this.requestDescription = in.readString();

    }

    public String getId() {
        return id;
    }

    public String getRequestDescription() {
        return requestDescription;
    }

    public String getSubjob() {
        return subjob;
    }

    /**
     * JobModel's Parcel constructor passes this CREATOR to createTypedArrayList, so it builds
     * every element of a job's sub-job list.
     */
    public static final Creator<SubJobModel> CREATOR = new Creator<SubJobModel>() {
        @Override
        public SubJobModel createFromParcel(Parcel source) {
            return new SubJobModel(source);
        }

        @Override
        public SubJobModel[] newArray(int size) {
            return new SubJobModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all three strings. A null string is carried as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.subjob);
        dest.writeString(this.requestDescription);
    }
}
