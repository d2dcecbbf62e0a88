/*
 * Maps form field kinds both ways. Gson reads and writes each constant by its annotated name, such
 * as num10 for TYPE_NUMBER, and valueOf(int) turns a stored code back into a constant.
 */
package app.service.online;

import com.google.gson.annotations.SerializedName;

public enum FieldType {

    @SerializedName("phone")
    TYPE_PHONE(1),

    @SerializedName("feeText")
    TYPE_FEE(2),

    @SerializedName("num10")
    TYPE_NUMBER(3),

    @SerializedName("amount")
    TYPE_AMOUNT(4);

    public int value;

    FieldType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 1 to 4 map as declared, and any other code, such as 0 or 5, returns null rather than
     * throwing.
     */
    public static FieldType valueOf(int value) {
        switch (value) {
            case 1:
                return TYPE_PHONE;
            case 2:
                return TYPE_FEE;
            case 3:
                return TYPE_NUMBER;
            case 4:
                return TYPE_AMOUNT;
            default:
                return null;
        }
    }
}
