/*
 * Describes one service: its names, owner, image references, input form, price options and
 * campaigns. getDisplayName picks the name to show, and getSortedServicePriceList orders prices
 * through ServicePriceListModel.compareTo. When parceled, the form goes through writeParcelable,
 * the two lists go through typed lists, and the interaction type goes as an ordinal with -1 for
 * null. The constructor reads them back in the same order.
 */
package com.calmeria.boonterm.becharger.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calmeria.boonterm.becharger.service.wallet.bean.CampaignListModel;
import com.google.gson.annotations.SerializedName;

import app.service.online.NumberType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceListModel implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("serviceName")
    public String serviceName;
    @SerializedName("displayServiceName")
    public String displayServiceName;
    @SerializedName("inputForm")
    public InputFormModel inputForm;
    @SerializedName("serviceInteractionType")
    public NumberType serviceInteractionType;
    @SerializedName("serviceOwner")
    public String serviceOwner;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("imgFileId")
    public String imgFileId;
    @SerializedName("servicePriceList")
    public List<ServicePriceListModel> servicePriceList;
    @SerializedName("campaignList")
    public List<CampaignListModel> campaignList;

    public ServiceListModel() {
    }

    public List<CampaignListModel> getCampaignList() {
        return campaignList;
    }

    public String getDisplayServiceName() {
        return displayServiceName;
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

    public InputFormModel getInputForm() {
        return inputForm;
    }

    public NumberType getServiceInteractionType() {
        return serviceInteractionType;
    }

    /**
     * Prefers displayServiceName when it is neither null nor empty; for example, a
     * displayServiceName of "" with a serviceName of "Top-up" returns "Top-up". If both are null,
     * this returns null.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(this.displayServiceName)) {
            return this.displayServiceName;
        }
        return this.serviceName;
    }

    public String getServiceOwner() {
        return serviceOwner;
    }

    /**
     * Sorts in place, so when servicePriceList is set, the field itself is reordered and returned,
     * and later getters and parcels see the sorted order. When the field is null, a new empty list
     * is returned and is not stored. Collections.sort is stable, so options with equal prices keep
     * their original relative order.
     */
    public List<ServicePriceListModel> getSortedServicePriceList() {
        List<ServicePriceListModel> sortedPriceModel = this.servicePriceList != null ? servicePriceList : new ArrayList<>();
        Collections.sort(sortedPriceModel);
        return sortedPriceModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.serviceName);
        dest.writeString(this.displayServiceName);
        // writeParcelable records the class name ahead of the object, and the constructor needs a
        // class loader that can resolve that name.
        dest.writeParcelable(this.inputForm, flags);
        // Null is written as -1 and other values as the constant's ordinal, the same scheme
        // InputFormItemListModel uses for its enums.
        dest.writeInt(this.serviceInteractionType == null ? -1 : this.serviceInteractionType.ordinal());
        dest.writeString(this.serviceOwner);
        dest.writeString(this.fileUrl);
        dest.writeString(this.imgFileId);
        dest.writeTypedList(this.servicePriceList);
        dest.writeTypedList(this.campaignList);
    }

    public ServiceListModel(Parcel in) {
        this.id = in.readInt();
        this.serviceName = in.readString();
        this.displayServiceName = in.readString();
        // Uses InputFormModel's class loader to resolve the class name written by writeParcelable,
        // and a null inputForm comes back as null.
        this.inputForm = in.readParcelable(InputFormModel.class.getClassLoader());
        int tmpServiceInteractionType = in.readInt();
        this.serviceInteractionType = tmpServiceInteractionType == -1 ? null : NumberType.values()[tmpServiceInteractionType];
        this.serviceOwner = in.readString();
        this.fileUrl = in.readString();
        this.imgFileId = in.readString();
        // The price list is read before the campaign list because that is the order they were
        // written in.
        this.servicePriceList = in.createTypedArrayList(ServicePriceListModel.CREATOR);
        this.campaignList = in.createTypedArrayList(CampaignListModel.CREATOR);
    }

    public static final Creator<ServiceListModel> CREATOR = new Creator<ServiceListModel>() {
        @Override
        public ServiceListModel createFromParcel(Parcel source) {
            return new ServiceListModel(source);
        }

        @Override
        public ServiceListModel[] newArray(int size) {
            return new ServiceListModel[size];
        }
    };
}
