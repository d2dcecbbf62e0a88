/*
 * Gson and Parcelable model for one labelled entry: id, key, label, type and value. It also holds
 * display hints (length, min, max, editable, label and value colours, display, unit) and an
 * attached file's URL and id. Every attribute is kept as a String, including the numeric-looking
 * length, min and max and the editable flag, so callers parse them. setValue is the only mutator,
 * and its change is what writeToParcel carries forward.
 */
package com.calmeria.boonterm.becharger.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DynamicModel implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("key")
    public String key;

    @SerializedName("label")
    public String label;

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public String value;

    /**
     * Kept as text: an absent key gives null rather than 0, so a parse such as
     * Integer.parseInt(getMax()) throws on null or on non-numeric text.
     */
    @SerializedName("length")
    public String length;

    @SerializedName("min")
    public String min;

    @SerializedName("max")
    public String max;

    /**
     * Also text, so callers must compare against the exact string the server sends. It is null
     * when the JSON omits the key.
     */
    @SerializedName("editable")
    public String editable;

    /**
     * Colour values are stored as opaque text, and any conversion to a colour happens in the
     * caller.
     */
    @SerializedName("labelColor")
    public String labelColor;

    @SerializedName("valueColor")
    public String valueColor;

    @SerializedName("display")
    public String display;

    @SerializedName("unit")
    public String unit;

    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("fileId")
    public String fileId;

    public String getDisplay() {
        return display;
    }

    public String getEditable() {
        return editable;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getLength() {
        return length;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public String getValueColor() {
        return valueColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen strings in declaration order. The Parcel constructor reads the same fifteen in
        // the same order, so a new field must go at the same position on both sides.
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeString(this.value);
        dest.writeString(this.length);
        dest.writeString(this.min);
        dest.writeString(this.max);
        dest.writeString(this.editable);
        dest.writeString(this.labelColor);
        dest.writeString(this.valueColor);
        dest.writeString(this.display);
        dest.writeString(this.unit);
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileId);
    }

    /**
     * No-arg constructor for Gson; missing keys leave fields null.
     */
    public DynamicModel() {
    }

    public DynamicModel(Parcel in) {
        this.id = in.readString();
        this.key = in.readString();
        this.label = in.readString();
        this.type = in.readString();
        this.value = in.readString();
        this.length = in.readString();
        this.min = in.readString();
        this.max = in.readString();
        this.editable = in.readString();
        this.labelColor = in.readString();
        this.valueColor = in.readString();
        this.display = in.readString();
        this.unit = in.readString();
        this.fileUrl = in.readString();
        this.fileId = in.readString();
    }

    public static final Creator<DynamicModel> CREATOR = new Creator<DynamicModel>() {
        @Override
        public DynamicModel createFromParcel(Parcel source) {
            return new DynamicModel(source);
        }

        @Override
        public DynamicModel[] newArray(int size) {
            return new DynamicModel[size];
        }
    };

    /**
     * Replaces only value, which getValue then returns and writeToParcel writes. A null argument
     * is stored and parcelled as null.
     */
    public void setValue(String s) {
        value = s;
    }
}
