/*
 * Field input kinds with the JSON names edittext and scan and the numeric codes 1 and 2.
 */
package app.service.online;

import com.google.gson.annotations.SerializedName;

public enum InputMode {

    @SerializedName("edittext")
    TYPE_EDITTEXT(1),

    @SerializedName("scan")
    TYPE_SCAN(2);

    public int value;

    InputMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(2) gives TYPE_SCAN, and any code other than 1 or 2 gives null.
     */
    public static InputMode valueOf(int value) {
        switch (value) {
            case 1:
                return TYPE_EDITTEXT;
            case 2:
                return TYPE_SCAN;
            default:
                return null;
        }
    }

}
