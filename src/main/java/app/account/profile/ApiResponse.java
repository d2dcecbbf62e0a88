/*
 * Wraps a response whose code and message sit beside a nested results object, which is
 * deserialized into the static OrderResult class. Every member is a read-only accessor over a
 * public field.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("results")
    public OrderResult results;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderResult getResults() {
        return results;
    }

    /**
     * Order summary read from the results key, in which status and shop each arrive as a code
     * string plus a description string.
     */
    public static class OrderResult {
        @SerializedName("orderCode")
        public String orderCode;

        /**
         * Primitive double: if the key is absent it keeps the default 0.0, so a zero amount and a
         * missing amount look the same.
         */
        @SerializedName("amount")
        public double amount;

        @SerializedName("statusCode")
        public String statusCode;

        @SerializedName("statusDesc")
        public String statusDesc;

        @SerializedName("shopCode")
        public String shopCode;

        @SerializedName("shopDesc")
        public String shopDesc;

        public double getAmount() {
            return amount;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopDesc() {
            return shopDesc;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }
    }
}
