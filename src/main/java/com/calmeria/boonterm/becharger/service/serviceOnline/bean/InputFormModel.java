/*
 * Groups a note with an ordered list of form items, filled from JSON and carried as a Parcel. The
 * item list is written with writeTypedList and read back through InputFormItemListModel.CREATOR,
 * so each item runs through that class's own parcel code.
 */
package com.calmeria.boonterm.becharger.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InputFormModel implements Parcelable {

    @SerializedName("note")
    public String note;
    @SerializedName("inputFormItemList")
    public List<InputFormItemListModel> inputFormItemList;

    public InputFormModel() {
    }

    public List<InputFormItemListModel> getInputFormItemList() {
        return inputFormItemList;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.note);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a missing list stays null after a round trip rather than becoming empty.
        dest.writeTypedList(this.inputFormItemList);
    }

    public InputFormModel(Parcel in) {
        this.note = in.readString();
        this.inputFormItemList = in.createTypedArrayList(InputFormItemListModel.CREATOR);
    }

    public static final Creator<InputFormModel> CREATOR = new Creator<InputFormModel>() {
        @Override
        public InputFormModel createFromParcel(Parcel source) {
            return new InputFormModel(source);
        }

        @Override
        public InputFormModel[] newArray(int size) {
            return new InputFormModel[size];
        }
    };
}
