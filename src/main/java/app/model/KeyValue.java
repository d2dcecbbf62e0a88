/*
 * Gson maps the JSON fields key and value onto this Serializable pair of a string and an int.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeyValue implements Serializable {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public int value;

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
