/*
 * Describes a sub-category that groups services under a category, with id, name and image URL.
 * getServiceList never returns null. The parcel holds id, subCategoryName, fileUrl and then the
 * services, each rebuilt through ServiceListModel.CREATOR.
 */
package com.calmeria.boonterm.becharger.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryListModel implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("subCategoryName")
    public String subCategoryName;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("serviceList")
    public List<ServiceListModel> serviceList;

    public SubCategoryListModel() {
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getId() {
        return id;
    }

    public List<ServiceListModel> getServiceList() {
        // When serviceList is null, each call returns a fresh, unstored empty list, so adding to
        // it does not change the model. When the field is set, the field itself is returned.
        return serviceList != null ? serviceList : new ArrayList<>();
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.subCategoryName);
        dest.writeString(this.fileUrl);
        // A null list goes through the parcel as null, and getServiceList hides that from callers.
        dest.writeTypedList(this.serviceList);
    }

    public SubCategoryListModel(Parcel in) {
        this.id = in.readInt();
        this.subCategoryName = in.readString();
        this.fileUrl = in.readString();
        this.serviceList = in.createTypedArrayList(ServiceListModel.CREATOR);
    }

    public static final Creator<SubCategoryListModel> CREATOR = new Creator<SubCategoryListModel>() {
        @Override
        public SubCategoryListModel createFromParcel(Parcel source) {
            return new SubCategoryListModel(source);
        }

        @Override
        public SubCategoryListModel[] newArray(int size) {
            return new SubCategoryListModel[size];
        }
    };
}
