/*
 * Holds one job entry with an id, job text, request description, sort order and a list of
 * sub-jobs. Gson fills it from the matching JSON keys, and it travels between Android components
 * as a Parcelable. The Parcel constructor reads the fields in the same order writeToParcel writes
 * them, and sub-jobs are nested through SubJobModel.CREATOR.
 */
package com.calmeria.boonterm.becharger.service.webview.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobModel implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("job")
    public String job;
    @SerializedName("requestDescription")
    public String requestDescription;
    @SerializedName("subjobList")
    public List<SubJobModel> subjobList;
    /**
     * sortOrder is kept as a string. Sorting on it compares text, so "10" orders before "2".
     */
    @SerializedName("sortOrder")
    public String sortOrder;

    /**
     * Must read the fields in exactly the order writeToParcel writes them: id, job,
     * requestDescription, the sub-job list, then sortOrder. Moving the list read shifts every
     * later value.
     */
    public JobModel(Parcel in) {
        this.id = in.readString();
        this.job = in.readString();
        this.requestDescription = in.readString();
        // Returns null when a null list was written, because writeTypedList marks null lists and
        // createTypedArrayList restores them as null. getSubjobList can therefore return null.
        this.subjobList = in.createTypedArrayList(SubJobModel.CREATOR);
        this.sortOrder = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getRequestDescription() {
        return requestDescription;
    }

    public List<SubJobModel> getSubjobList() {
        return subjobList;
    }

    /**
     * Android uses this static CREATOR to rebuild JobModel objects and arrays, including when a
     * JobModel sits inside another Parcel.
     */
    public static final Creator<JobModel> CREATOR = new Creator<JobModel>() {
        @Override
        public JobModel createFromParcel(Parcel source) {
            return new JobModel(source);
        }

        @Override
        public JobModel[] newArray(int size) {
            return new JobModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.job);
        dest.writeString(this.requestDescription);
        dest.writeTypedList(this.subjobList);
        dest.writeString(this.sortOrder);
    }
}
