/*
 * Reads the reply to a fund transfer: an outer envelope with success, resultCode, a String
 * timeStamp and errorDescription, and a nested TransferResult holding the detailed fields. Many of
 * those fields use the same JSON keys as FundTransferRequest, such as toProxyValue, terminalNo,
 * retrievalReferenceNumber, billReference1 to 3 and funcNm, so the two can be compared field by
 * field. Both classes are Serializable, and because TransferResult is a static nested class Gson
 * builds it without an outer instance.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferResponse implements Serializable {

    @SerializedName("result")
    public TransferResult result;

    /**
     * A Boolean object rather than a primitive, so a reply with no success key leaves it null;
     * unboxing getSuccess() directly in a condition throws NullPointerException in that case.
     */
    @SerializedName("success")
    public Boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    /**
     * Kept as text here, whereas TransferInfoResponse reads its timeStamp as a long.
     */
    @SerializedName("timeStamp")
    public String timeStamp;

    /**
     * errorDescription appears here and inside TransferResult under the same key; they are
     * separate fields, and setting one does not fill the other.
     */
    @SerializedName("errorDescription")
    public String errorDescription;

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public TransferResult getResult() {
        return result;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResult(TransferResult result) {
        this.result = result;
    }

    /**
     * Serializable on its own, so the outer TransferResponse can be serialized along with its
     * result; every field here is a String.
     */
    public static class TransferResult implements Serializable {
        /**
         * rsUID and rqUID sit side by side as rsUid and requestUid; rqUID is the same key
         * FundTransferRequest uses for requestUid, so the value can be compared with the
         * request's.
         */
        @SerializedName("rsUID")
        public String rsUid;

        /**
         * responseCode is separate from the outer resultCode; the class sets neither from the
         * other.
         */
        @SerializedName("responseCode")
        public String responseCode;

        @SerializedName("errorDescription")
        public String errorDescription;

        /**
         * senderEwalletID, toProxyValue, toProxyType, terminalNo and retrievalReferenceNumber
         * share their keys with FundTransferRequest, each held as text.
         */
        @SerializedName("senderEwalletID")
        public String senderEwalletId;

        @SerializedName("toProxyValue")
        public String toProxyValue;

        @SerializedName("toProxyType")
        public String toProxyType;

        @SerializedName("terminalNo")
        public String terminalNo;

        @SerializedName("retrievalReferenceNumber")
        public String retrievalReferenceNumber;

        /**
         * transfereeFee is the only fee field here; the request's transfererFee and feeAmount have
         * no counterpart in this class.
         */
        @SerializedName("transfereeFee")
        public String transfereeFee;

        @SerializedName("settlementDate")
        public String settlementDate;

        /**
         * toBillerAccountName and toBillerServiceName use different keys from the request's
         * toAcctName and toServiceName, so Gson fills them only from the biller-named keys.
         */
        @SerializedName("toBillerAccountName")
        public String toBillerAccountName;

        @SerializedName("billReference1")
        public String billReference1;

        @SerializedName("billReference2")
        public String billReference2;

        @SerializedName("billReference3")
        public String billReference3;

        /**
         * rtpReference has no counterpart in FundTransferRequest.
         */
        @SerializedName("rtpReference")
        public String rtpReference;

        @SerializedName("toBillerServiceName")
        public String toBillerServiceName;

        /**
         * receiverTaxID keeps its capital ID, and typeofReceiver maps to receiverType, just as in
         * the request.
         */
        @SerializedName("receiverTaxID")
        public String receiverTaxId;

        @SerializedName("typeofReceiver")
        public String receiverType;

        @SerializedName("toReceiverBank")
        public String toReceiverBank;

        @SerializedName("funcNm")
        public String funcName;

        @SerializedName("rqUID")
        public String requestUid;

        /**
         * rsDt and rsAppId map to responseDate and responseAppId, the reply-side keys beside the
         * request's rqDt and rqAppId; both are plain text with no enforced format.
         */
        @SerializedName("rsDt")
        public String responseDate;

        @SerializedName("rsAppId")
        public String responseAppId;

        /**
         * The getters and setters below only read or replace the public fields, with no checks.
         */
        public String getBillReference1() {
            return billReference1;
        }

        public String getBillReference2() {
            return billReference2;
        }

        public String getBillReference3() {
            return billReference3;
        }

        public String getErrorDescription() {
            return errorDescription;
        }

        public String getFuncName() {
            return funcName;
        }

        public String getReceiverTaxId() {
            return receiverTaxId;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getRetrievalReferenceNumber() {
            return retrievalReferenceNumber;
        }

        public String getRequestUid() {
            return requestUid;
        }

        public String getResponseAppId() {
            return responseAppId;
        }

        public String getResponseDate() {
            return responseDate;
        }

        public String getRsUid() {
            return rsUid;
        }

        public String getRtpReference() {
            return rtpReference;
        }

        public String getSenderEwalletId() {
            return senderEwalletId;
        }

        public String getSettlementDate() {
            return settlementDate;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getToBillerAccountName() {
            return toBillerAccountName;
        }

        public String getToBillerServiceName() {
            return toBillerServiceName;
        }

        public String getToProxyType() {
            return toProxyType;
        }

        public String getToProxyValue() {
            return toProxyValue;
        }

        public String getToReceiverBank() {
            return toReceiverBank;
        }

        public String getTransfereeFee() {
            return transfereeFee;
        }

        public String getReceiverType() {
            return receiverType;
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

        public void setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
        }

        public void setFuncName(String funcName) {
            this.funcName = funcName;
        }

        public void setReceiverTaxId(String receiverTaxId) {
            this.receiverTaxId = receiverTaxId;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
            this.retrievalReferenceNumber = retrievalReferenceNumber;
        }

        public void setRequestUid(String requestUid) {
            this.requestUid = requestUid;
        }

        public void setResponseAppId(String responseAppId) {
            this.responseAppId = responseAppId;
        }

        public void setResponseDate(String responseDate) {
            this.responseDate = responseDate;
        }

        public void setRsUid(String rsUid) {
            this.rsUid = rsUid;
        }

        public void setRtpReference(String rtpReference) {
            this.rtpReference = rtpReference;
        }

        public void setSenderEwalletId(String senderEwalletId) {
            this.senderEwalletId = senderEwalletId;
        }

        public void setSettlementDate(String settlementDate) {
            this.settlementDate = settlementDate;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public void setToBillerAccountName(String toBillerAccountName) {
            this.toBillerAccountName = toBillerAccountName;
        }

        public void setToBillerServiceName(String toBillerServiceName) {
            this.toBillerServiceName = toBillerServiceName;
        }

        public void setToProxyType(String toProxyType) {
            this.toProxyType = toProxyType;
        }

        public void setToProxyValue(String toProxyValue) {
            this.toProxyValue = toProxyValue;
        }

        public void setToReceiverBank(String toReceiverBank) {
            this.toReceiverBank = toReceiverBank;
        }

        public void setTransfereeFee(String transfereeFee) {
            this.transfereeFee = transfereeFee;
        }

        public void setReceiverType(String receiverType) {
            this.receiverType = receiverType;
        }
    }

}
