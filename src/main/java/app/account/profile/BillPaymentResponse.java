/*
 * Envelope for a bill-payment call. success, resultCode and the two message strings describe the
 * outcome, and result holds a BillPaymentDetail. Unlike the read-only envelopes, every field here
 * has a setter, so the object can also be assembled in code before it is used or serialized.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class BillPaymentResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Left null when the JSON has no result key, so reading the detail fields then needs a null
     * check first.
     */
    @SerializedName("result")
    public BillPaymentDetail result;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public BillPaymentDetail getResult() {
        return result;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public void setResult(BillPaymentDetail result) {
        this.result = result;
    }

    /**
     * Non-static inner class holding the payment target and its references. Each instance is tied
     * to an enclosing BillPaymentResponse, so creating one in code needs an outer instance, as in
     * response.new BillPaymentDetail().
     */
    public class BillPaymentDetail {
        @SerializedName("tag")
        public String tag;

        @SerializedName("toProxyValue")
        public String toProxyValue;

        @SerializedName("toProxyType")
        public String toProxyType;

        /**
         * Three separate reference slots, billReference1 to billReference3, each null when its key
         * is absent.
         */
        @SerializedName("billReference1")
        public String billReference1;

        @SerializedName("billReference2")
        public String billReference2;

        @SerializedName("billReference3")
        public String billReference3;

        /**
         * refId is kept apart from the three bill references and is also stored as text.
         */
        @SerializedName("refId")
        public String refId;

        /**
         * Amount is kept as a String rather than a number, so its text, including any decimal
         * places or leading zeros, reaches the caller exactly as sent. It must be parsed before
         * any arithmetic.
         */
        @SerializedName("amount")
        public String amount;

        public String getAmount() {
            return amount;
        }

        public String getBillReference1() {
            return billReference1;
        }

        public String getBillReference2() {
            return billReference2;
        }

        public String getBillReference3() {
            return billReference3;
        }

        public String getRefId() {
            return refId;
        }

        public String getTag() {
            return tag;
        }

        public String getToProxyType() {
            return toProxyType;
        }

        public String getToProxyValue() {
            return toProxyValue;
        }

        /**
         * The setters let a detail be filled in code, for example before it is passed to
         * setResult.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBillReference1(String billReference1) {
            this.billReference1 = billReference1;
        }

        public void setBillReference2(String billReference2) {
            this.billReference2 = billReference2;
        }

        public void setBillReference3(String billReference3) {
            this.billReference3 = billReference3;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setToProxyType(String toProxyType) {
            this.toProxyType = toProxyType;
        }

        public void setToProxyValue(String toProxyValue) {
            this.toProxyValue = toProxyValue;
        }
    }
}
