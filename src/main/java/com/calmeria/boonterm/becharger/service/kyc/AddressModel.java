/*
 * Holds one address lookup entry with an id, a description and a postcode, mapped by Gson from
 * matching JSON keys and made Parcelable for passing between Android components. Instances come
 * from Gson, from the no-argument constructor followed by setters, or from CREATOR rebuilding one
 * out of a Parcel.
 */
package com.calmeria.boonterm.becharger.service.kyc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddressModel implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("description")
    public String description;

    @SerializedName("postcode")
    public String postcode;

    /**
     * Must read id, description, postcode in the same order writeToParcel writes them.
     */
    public AddressModel(Parcel in) {
        id = in.readInt();
        description = in.readString();
        postcode = in.readString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getPostcode() {
        return postcode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeString(postcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Leaves id at 0 and both strings null until setters fill them.
     */
    public AddressModel() {

    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

}
