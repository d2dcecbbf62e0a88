/*
 * Describes one form field to render. key, id, label and type identify it, value holds its
 * content, and length, min, max, editable, the two colours, display, unit and the file link shape
 * how it is shown. It implements Serializable, so instances can go through Java serialization as
 * well as Gson. Only value has a setter, so it is the one field changed through a method.
 */
package app.form.field;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormField implements Serializable {
    @SerializedName("value")
    public String value;

    /**
     * length, min, max and editable are all strings even where the content is numeric or boolean,
     * so they need parsing before any comparison.
     */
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

    @SerializedName("id")
    public String id;

    @SerializedName("key")
    public String key;

    @SerializedName("label")
    public String label;

    @SerializedName("type")
    public String type;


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
