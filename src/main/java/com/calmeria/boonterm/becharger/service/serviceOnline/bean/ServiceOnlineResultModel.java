/*
 * Represents the top level of the catalogue: a category with id, name, image references and its
 * sub-categories, each of which lists services. The parcel holds id, categoryName, imgFileId,
 * fileUrl and then the sub-category list. Because each sub-category is rebuilt through
 * SubCategoryListModel.CREATOR, parceling one category carries its whole tree down to prices and
 * form items.
 */
package com.calmeria.boonterm.becharger.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceOnlineResultModel implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("categoryName")
    public String categoryName;
    @SerializedName("imgFileId")
    public String imgFileId;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("subCategoryList")
    public List<SubCategoryListModel> subCategoryList;

    public ServiceOnlineResultModel() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getId() {
        return id;
    }

    public String getImgFileId() {
        return imgFileId;
    }

    /**
     * Returns the field as it is, so the result can be null, unlike
     * SubCategoryListModel.getServiceList.
     */
    public List<SubCategoryListModel> getSubCategoryList() {
        return subCategoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.categoryName);
        // imgFileId is written before fileUrl, the reverse of the declaration order, so the
        // constructor reads it in that same position.
        dest.writeString(this.imgFileId);
        dest.writeString(this.fileUrl);
        dest.writeTypedList(this.subCategoryList);
    }

    public ServiceOnlineResultModel(Parcel in) {
        this.id = in.readInt();
        this.categoryName = in.readString();
        this.imgFileId = in.readString();
        this.fileUrl = in.readString();
        this.subCategoryList = in.createTypedArrayList(SubCategoryListModel.CREATOR);
    }

    public static final Creator<ServiceOnlineResultModel> CREATOR = new Creator<ServiceOnlineResultModel>() {
        @Override
        public ServiceOnlineResultModel createFromParcel(Parcel source) {
            return new ServiceOnlineResultModel(source);
        }

        @Override
        public ServiceOnlineResultModel[] newArray(int size) {
            return new ServiceOnlineResultModel[size];
        }
    };
}
