/*
 * Five constants whose JSON names are the digits 0 to 4 as strings and whose codes are the same
 * digits as ints. The JSON string "3" and valueOf(3) therefore both yield TYPE3.
 */
package app.service.online;

import com.google.gson.annotations.SerializedName;

public enum NumberType {

    @SerializedName("0")
    TYPE0(0),

    @SerializedName("1")
    TYPE1(1),

    @SerializedName("2")
    TYPE2(2),

    @SerializedName("3")
    TYPE3(3),

    @SerializedName("4")
    TYPE4(4);

    public int value;

    NumberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Out-of-range codes such as -1 or 5 return null.
     */
    public static NumberType valueOf(int value) {
        switch (value) {
            case 0:
                return TYPE0;
            case 1:
                return TYPE1;
            case 2:
                return TYPE2;
            case 3:
                return TYPE3;
            case 4:
                return TYPE4;
            default:
                return null;
        }
    }

}
