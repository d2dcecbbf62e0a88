/*
 * Describes one dynamically defined field with fifteen string attributes: id, key, label, type,
 * value, length, min and max, editable, label and value colours, display, unit, and a file url and
 * id. Gson fills it from JSON through the SerializedName keys, or it is rebuilt from a Parcel.
 * Every attribute is a String, including length, min, max and editable, so callers do any
 * conversion. setValue is the one setter, which lets the entered value change while the rest stays
 * as received.
 */
package com.calmeria.boonterm.becharger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DynamicModel implements Parcelable {
    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<DynamicModel> CREATOR = new Creator<DynamicModel>() {
        @Override
        public DynamicModel createFromParcel(Parcel in) {
            return new DynamicModel(in);
        }

        @Override
        public DynamicModel[] newArray(int size) {
            return new DynamicModel[size];
        }
    };
    /**
     * Each SerializedName fixes the JSON key, so a Java field can be renamed without changing the
     * mapping.
     */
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
    @SerializedName("length")
    public String length;
    @SerializedName("min")
    public String min;
    @SerializedName("max")
    public String max;
    @SerializedName("editable")
    public String editable;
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

    /**
     * Gson uses this no-argument constructor when building instances and then fills fields from
     * JSON; keys missing from the JSON leave fields null.
     */
    public DynamicModel() {
    }

    /**
     * The order here must match writeToParcel field for field.
     */
    public DynamicModel(Parcel in) {
        id = in.readString();
        key = in.readString();
        label = in.readString();
        type = in.readString();
        value = in.readString();
        length = in.readString();
        min = in.readString();
        max = in.readString();
        editable = in.readString();
        labelColor = in.readString();
        valueColor = in.readString();
        display = in.readString();
        unit = in.readString();
        fileUrl = in.readString();
        fileId = in.readString();
    }

    /**
     * The only setter, so value is the one attribute that changes through a method after loading.
     */
    public void setValue(String s) {
        value = s;
    }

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
        // Writes all fifteen strings in declaration order; null fields round-trip as null.
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(length);
        dest.writeString(min);
        dest.writeString(max);
        dest.writeString(editable);
        dest.writeString(labelColor);
        dest.writeString(valueColor);
        dest.writeString(display);
        dest.writeString(unit);
        dest.writeString(fileUrl);
        dest.writeString(fileId);
    }
}
