/*
 * Holds one field of an input form, filled by Gson from the JSON keys named in the annotations,
 * and carries it between Android components as a Parcel. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order: orderId, the two enum ordinals as ints, three
 * strings, then one byte for the optional flag. The enums travel by ordinal, so a parcel can only
 * be read against the same constant order of InputMode and FieldType that wrote it.
 */
package com.calmeria.boonterm.becharger.service.serviceOnline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.service.online.FieldType;
import app.service.online.InputMode;

public class InputFormItemListModel implements Parcelable {

    @SerializedName("orderId")
    public int orderId;
    @SerializedName("inputType")
    public InputMode inputType;
    @SerializedName("inputFormat")
    public FieldType inputFormat;
    @SerializedName("inputLabel")
    public String inputLabel;
    @SerializedName("hintText")
    public String hintText;
    @SerializedName("serverParam")
    public String serverParam;
    @SerializedName("optional")
    public boolean optional;

    public void setInputFormat(FieldType inputFormat) {
        this.inputFormat = inputFormat;
    }

    public String getHintText() {
        return hintText;
    }

    public FieldType getInputFormat() {
        return inputFormat;
    }

    public String getInputLabel() {
        return inputLabel;
    }

    public InputMode getInputType() {
        return inputType;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getServerParam() {
        return serverParam;
    }

    public boolean isOptional() {
        return optional;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        // A null enum is written as -1
        dest.writeInt(inputType == null ? -1 : inputType.ordinal());
        dest.writeInt(inputFormat == null ? -1 : inputFormat.ordinal());
        dest.writeString(inputLabel);
        dest.writeString(hintText);
        dest.writeString(serverParam);
        // The boolean is stored as the byte 1 or 0, and the constructor reads any nonzero byte as
        // true.
        dest.writeByte((byte) (optional ? 1 : 0));
    }

    /**
     * Leaves every field at its Java default (0, null, false) until it is assigned.
     */
    public InputFormItemListModel() {
    }

    public InputFormItemListModel(Parcel in) {
        orderId = in.readInt();
        int tmpInputType = in.readInt();
        // -1 is the marker written for a null enum, and any other value is used as an index into
        // values(); for example, 2 gives the third InputMode constant.
        this.inputType = tmpInputType == -1 ? null : InputMode.values()[tmpInputType];
        int tmpInputFormat = in.readInt();
        this.inputFormat = tmpInputFormat == -1 ? null : FieldType.values()[tmpInputFormat];
        this.inputLabel = in.readString();
        this.hintText = in.readString();
        this.serverParam = in.readString();
        // Reads must follow the write order exactly, because a Parcel has no field names and a
        // shifted read would take the bytes of a neighbouring field.
        this.optional = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and InputFormModel passes it to
     * createTypedArrayList for its item list.
     */
    public static final Creator<InputFormItemListModel> CREATOR = new Creator<InputFormItemListModel>() {
        @Override
        public InputFormItemListModel createFromParcel(Parcel source) {
            return new InputFormItemListModel(source);
        }

        @Override
        public InputFormItemListModel[] newArray(int size) {
            return new InputFormItemListModel[size];
        }
    };
}
