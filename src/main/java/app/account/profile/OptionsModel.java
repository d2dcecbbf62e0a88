/*
 * Pair of strings, a key and a value, used in the options lists of payment and service requests.
 * It is Serializable and offers both a no-argument constructor and one that sets both fields.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionsModel implements Serializable {
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;

    /**
     * Creates an empty pair whose fields start as null, ready for Gson or setters to fill.
     */
    public OptionsModel() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "OptionsModel{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public OptionsModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
