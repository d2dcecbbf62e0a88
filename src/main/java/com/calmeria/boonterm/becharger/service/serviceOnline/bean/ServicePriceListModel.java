/*
 * Describes one price option of a service: amount, fee, code, description and image URL, filled
 * from JSON and carried as a Parcel. compareTo orders options by price alone, which
 * ServiceListModel.getSortedServicePriceList uses. Price and fee are written with writeDouble, so
 * they keep their full double value across a parcel.
 */
package com.calmeria.boonterm.becharger.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ServicePriceListModel implements Parcelable, Comparable<ServicePriceListModel> {

    @SerializedName("id")
    public int id;
    @SerializedName("price")
    public double price;
    @SerializedName("serviceCode")
    public String serviceCode;
    @SerializedName("fee")
    public double fee;
    @SerializedName("service")
    public int service;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("description")
    public String description;

    public ServicePriceListModel() {
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getDescription() {
        return description;
    }

    public double getFee() {
        return fee;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    /**
     * The cast truncates toward zero, so 99.9 gives 99 and -1.5 gives -1. Values beyond the int
     * range clamp to Integer.MAX_VALUE or MIN_VALUE under Java's narrowing rules.
     */
    public int getPriceInt() {
        return (int) price;
    }

    public int getService() {
        return service;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // The two doubles and the surrounding ints and strings must be read in this exact order by
        // the Parcel constructor.
        dest.writeDouble(this.price);
        dest.writeString(this.serviceCode);
        dest.writeDouble(this.fee);
        dest.writeInt(this.service);
        dest.writeString(this.fileUrl);
        dest.writeString(this.description);
    }

    public ServicePriceListModel(Parcel in) {
        this.id = in.readInt();
        this.price = in.readDouble();
        this.serviceCode = in.readString();
        this.fee = in.readDouble();
        this.service = in.readInt();
        this.fileUrl = in.readString();
        this.description = in.readString();
    }

    /**
     * ServiceListModel hands this CREATOR to createTypedArrayList to rebuild its price list.
     */
    public static final Creator<ServicePriceListModel> CREATOR = new Creator<ServicePriceListModel>() {
        @Override
        public ServicePriceListModel createFromParcel(Parcel source) {
            return new ServicePriceListModel(source);
        }

        @Override
        public ServicePriceListModel[] newArray(int size) {
            return new ServicePriceListModel[size];
        }
    };

    // Orders by price, ascending
    @Override
    public int compareTo(@NonNull ServicePriceListModel o) {
        // Only price is compared, so options with equal prices return 0 whatever their fee or id;
        // for example, 10.0 against 5.5 gives 1. If either price is NaN, both comparisons are
        // false, so the result is 0.
        if (this.price > o.price) {
            return 1;
        } else if (this.price < o.price) {
            return -1;
        } else {
            return 0;
        }
    }
}
