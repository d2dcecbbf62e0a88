/*
 * Gson model of one server-described form field: its identity, type, label, value, limits,
 * colours, display mode, unit and an optional attached file. Every property is a String, and any
 * key missing from the JSON leaves its field null.
 */
package session.menu;

import com.google.gson.annotations.SerializedName;

public class FormField {
    @SerializedName("id")
    public String id;
    @SerializedName("key")
    public String key;
    @SerializedName("type")
    public String type;
    @SerializedName("label")
    public String label;
    @SerializedName("value")
    public String value;
    /**
     * length, min and max arrive as strings, so callers parse them before any numeric use.
     */
    @SerializedName("length")
    public String length;
    @SerializedName("min")
    public String min;
    @SerializedName("max")
    public String max;
    /**
     * editable is a string too, not a boolean, and is compared as text by whoever reads it.
     */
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
     * value is the only field with a setter; the others are filled by Gson or through their public
     * fields.
     */
    public void setValue(String value) {
        this.value = value;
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

    public String getDisplay() {
        return display;
    }
}
