/*
 * Carries one fund-transfer request as a flat set of String fields that Gson maps to the JSON keys
 * in each @SerializedName, which often differ from the Java names (requestUid travels as rqUID,
 * transactionAmount as tranAmount). Every value, including amounts, fees, tax figures, dates and
 * flags, is text, so formatting happens before the setters are called. Nothing here parses,
 * validates or links one field to another. Each getter and setter reads or replaces its own public
 * field only, and because every field is a String, the whole object can pass through Java
 * serialization.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM derives one from the class shape, so adding, removing
 * or retyping a field makes instances serialized before the change unreadable after it.
 */
public class FundTransferRequest implements Serializable {

    /**
     * rqUID, rqDt and rqAppId head the request; a search for these keys finds only the
     * annotations, since the fields are named requestUid, requestDate and requestAppId. With
     * Gson's default settings, fields left null are left out of the written JSON.
     */
    @SerializedName("rqUID")
    public String requestUid;

    @SerializedName("rqDt")
    public String requestDate;

    @SerializedName("rqAppId")
    public String requestAppId;

    /**
     * Gson matches keys case-sensitively, so the capital ID in senderEwalletID, like that in
     * receiverTaxID and senderTaxID below, must stay exactly as written for the value to travel
     * under that key.
     */
    @SerializedName("senderEwalletID")
    public String senderEwalletId;

    /**
     * toProxyValue and toProxyType, like fromProxyValue and fromProxyType further down, come as
     * value and type pairs; the class does not check that both halves of a pair are set together.
     */
    @SerializedName("toProxyValue")
    public String toProxyValue;

    /**
     * tranDt, rqDt and settlementDate are plain Strings with no enforced date format, so whatever
     * text the caller sets is what the JSON carries.
     */
    @SerializedName("tranDt")
    public String transactionDate;

    @SerializedName("terminalNo")
    public String terminalNo;

    @SerializedName("retrievalReferenceNumber")
    public String retrievalReferenceNumber;

    @SerializedName("terminalType")
    public String terminalType;

    /**
     * tranAmount is text: a value set as "100.50" is sent as the JSON string "100.50", not as a
     * number, and any sum with feeAmount or the two party fees must parse each String first.
     */
    @SerializedName("tranAmount")
    public String transactionAmount;

    @SerializedName("feeAmount")
    public String feeAmount;

    /**
     * transfererFee and transfereeFee differ by one letter and map to separate keys, so setting
     * one never fills the other.
     */
    @SerializedName("transfererFee")
    public String transfererFee;

    @SerializedName("transfereeFee")
    public String transfereeFee;

    /**
     * transferWithTax is a String like the tax fields that follow; the class computes nothing from
     * vatRates, vat or the withholding figures, and each is sent exactly as set.
     */
    @SerializedName("transferWithTax")
    public String transferWithTax;

    @SerializedName("fromProxyValue")
    public String fromProxyValue;

    @SerializedName("fromProxyType")
    public String fromProxyType;

    @SerializedName("senderReferenceNo")
    public String senderReferenceNo;

    @SerializedName("senderAcctName")
    public String senderAccountName;


    @SerializedName("vatRates")
    public String vatRates;

    @SerializedName("vat")
    public String vat;


    /**
     * The keys typeofTaxIncome, typeofSender and typeofReceiver put the words in a different order
     * from the Java names taxIncomeType, senderType and receiverType.
     */
    @SerializedName("typeofTaxIncome")
    public String taxIncomeType;

    @SerializedName("withholdingTaxRates")
    public String withholdingTaxRates;

    @SerializedName("withholdingTax")
    public String withholdingTax;

    @SerializedName("withholdingTaxConditions")
    public String withholdingTaxConditions;

    /**
     * promptPayFlag and isRetry are Strings rather than booleans, so Gson writes them as quoted
     * JSON text and reads back any text the server sends, without mapping it to true or false.
     */
    @SerializedName("promptPayFlag")
    public String promptPayFlag;

    @SerializedName("typeofSender")
    public String senderType;

    /**
     * The three bill references are independent fields with their own keys and setters; none is
     * derived from another.
     */
    @SerializedName("billReference1")
    public String billReference1;

    @SerializedName("billReference2")
    public String billReference2;

    @SerializedName("billReference3")
    public String billReference3;

    @SerializedName("toReceiverBank")
    public String toReceiverBank;

    @SerializedName("isRetry")
    public String isRetry;

    @SerializedName("settlementDate")
    public String settlementDate;

    @SerializedName("note")
    public String note;

    /**
     * toAcctName is the key for toAccountName, matching the pattern of senderAcctName for
     * senderAccountName above.
     */
    @SerializedName("toAcctName")
    public String toAccountName;

    @SerializedName("typeofReceiver")
    public String receiverType;

    @SerializedName("receiverTaxID")
    public String receiverTaxId;

    @SerializedName("toServiceName")
    public String toServiceName;

    /**
     * refId is set on its own; the class does not tie it to rqUID, senderReferenceNo or
     * retrievalReferenceNumber.
     */
    @SerializedName("refId")
    public String refId;

    @SerializedName("toProxyType")
    public String toProxyType;

    @SerializedName("toMobile")
    public String toMobile;

    @SerializedName("senderTaxID")
    public String senderTaxId;

    /**
     * funcNm is the key for funcName; TransferResponse.TransferResult reads a funcNm key back
     * under the same Java name.
     */
    @SerializedName("funcNm")
    public String funcName;

    public String getToProxyValue() {
        return toProxyValue;
    }

    public String getToReceiverBank() {
        return toReceiverBank;
    }

    public String getToServiceName() {
        return toServiceName;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransferWithTax() {
        return transferWithTax;
    }

    public String getTransfereeFee() {
        return transfereeFee;
    }

    public String getTransfererFee() {
        return transfererFee;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public String getSenderType() {
        return senderType;
    }

    public String getTaxIncomeType() {
        return taxIncomeType;
    }

    public String getVat() {
        return vat;
    }

    public String getVatRates() {
        return vatRates;
    }

    public String getWithholdingTax() {
        return withholdingTax;
    }

    public String getWithholdingTaxConditions() {
        return withholdingTaxConditions;
    }

    public String getWithholdingTaxRates() {
        return withholdingTaxRates;
    }

    public String getBillReference1() {
        return billReference1;
    }

    public void setBillReference1(String billReference1) {
        this.billReference1 = billReference1;
    }

    public String getBillReference2() {
        return billReference2;
    }

    public void setBillReference2(String billReference2) {
        this.billReference2 = billReference2;
    }

    public String getBillReference3() {
        return billReference3;
    }

    public void setBillReference3(String billReference3) {
        this.billReference3 = billReference3;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getFromProxyType() {
        return fromProxyType;
    }

    public void setFromProxyType(String fromProxyType) {
        this.fromProxyType = fromProxyType;
    }

    public String getFromProxyValue() {
        return fromProxyValue;
    }

    public void setFromProxyValue(String fromProxyValue) {
        this.fromProxyValue = fromProxyValue;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getIsRetry() {
        return isRetry;
    }

    public void setIsRetry(String isRetry) {
        this.isRetry = isRetry;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPromptPayFlag() {
        return promptPayFlag;
    }

    public void setPromptPayFlag(String promptPayFlag) {
        this.promptPayFlag = promptPayFlag;
    }

    public String getReceiverTaxId() {
        return receiverTaxId;
    }

    public void setReceiverTaxId(String receiverTaxId) {
        this.receiverTaxId = receiverTaxId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRetrievalReferenceNumber() {
        return retrievalReferenceNumber;
    }

    public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
        this.retrievalReferenceNumber = retrievalReferenceNumber;
    }

    public String getRequestAppId() {
        return requestAppId;
    }

    public void setRequestAppId(String requestAppId) {
        this.requestAppId = requestAppId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestUid() {
        return requestUid;
    }

    public void setRequestUid(String requestUid) {
        this.requestUid = requestUid;
    }

    public String getSenderAccountName() {
        return senderAccountName;
    }

    public void setSenderAccountName(String senderAccountName) {
        this.senderAccountName = senderAccountName;
    }

    public String getSenderEwalletId() {
        return senderEwalletId;
    }

    public void setSenderEwalletId(String senderEwalletId) {
        this.senderEwalletId = senderEwalletId;
    }

    public String getSenderReferenceNo() {
        return senderReferenceNo;
    }

    public void setSenderReferenceNo(String senderReferenceNo) {
        this.senderReferenceNo = senderReferenceNo;
    }

    public String getSenderTaxId() {
        return senderTaxId;
    }

    public void setSenderTaxId(String senderTaxId) {
        this.senderTaxId = senderTaxId;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getToAccountName() {
        return toAccountName;
    }

    public void setToAccountName(String toAccountName) {
        this.toAccountName = toAccountName;
    }

    public String getToMobile() {
        return toMobile;
    }

    public void setToMobile(String toMobile) {
        this.toMobile = toMobile;
    }

    public String getToProxyType() {
        return toProxyType;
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

    public void setToServiceName(String toServiceName) {
        this.toServiceName = toServiceName;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransferWithTax(String transferWithTax) {
        this.transferWithTax = transferWithTax;
    }

    public void setTransfereeFee(String transfereeFee) {
        this.transfereeFee = transfereeFee;
    }

    public void setTransfererFee(String transfererFee) {
        this.transfererFee = transfererFee;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setTaxIncomeType(String taxIncomeType) {
        this.taxIncomeType = taxIncomeType;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public void setVatRates(String vatRates) {
        this.vatRates = vatRates;
    }

    public void setWithholdingTax(String withholdingTax) {
        this.withholdingTax = withholdingTax;
    }

    public void setWithholdingTaxConditions(String withholdingTaxConditions) {
        this.withholdingTaxConditions = withholdingTaxConditions;
    }

    public void setWithholdingTaxRates(String withholdingTaxRates) {
        this.withholdingTaxRates = withholdingTaxRates;
    }
}
