/*
 * Models an order-status reply as read by Gson: a top-level code and message, plus a results
 * object that nests three parts, the order, a member balance and a transaction log. The nested
 * classes are static, so Gson can build each without an outer instance, and each exposes its
 * fields through getters only. A caller walks getResults().getOrder() and so on, and each step is
 * null when that part of the JSON is absent.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("results")
    public OrderStatusResults results;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderStatusResults getResults() {
        return results;
    }

    public static class OrderStatusResults {
        @SerializedName("order")
        public OrderInfo order;

        @SerializedName("member")
        public MemberBalance member;

        /**
         * The JSON key is transacionLog, without the second t, while the field is transactionLog;
         * Gson fills this field only when the key arrives in exactly that spelling.
         */
        @SerializedName("transacionLog")
        public TransactionLog transactionLog;

        public MemberBalance getMember() {
            return member;
        }

        public OrderInfo getOrder() {
            return order;
        }

        public TransactionLog getTransactionLog() {
            return transactionLog;
        }

        public static class TransactionLog {
            @SerializedName("transactionRefId")
            public String transactionRefId;

            public String getTransactionRefId() {
                return transactionRefId;
            }
        }

        public static class OrderInfo{
            @SerializedName("orderCode")
            public String orderCode;

            /**
             * amount and currentBalance are primitive doubles, so a missing or null key leaves
             * 0.0, which looks the same as a real zero.
             */
            @SerializedName("amount")
            public double amount;

            @SerializedName("statusCode")
            public String statusCode;

            @SerializedName("statusDesc")
            public String statusDesc;

            public double getAmount() {
                return amount;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

        }

        public static class MemberBalance {
            @SerializedName("currentBalance")
            public double currentBalance;

            public double getCurrentBalance() {
                return currentBalance;
            }
        }
    }
}
