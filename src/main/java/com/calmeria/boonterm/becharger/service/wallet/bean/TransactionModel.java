/*
 * Holds one wallet transaction record. Gson fills it from JSON keys that match each
 * @SerializedName, and it can be passed between Android components as a Parcelable. The fields are
 * public and are also reachable through getters and setters. The Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them, so the two sequences must always be
 * edited together. The nested campaign travels as a Parcelable and displayDetails as a typed list
 * of DynamicModel. getDisplayDetails substitutes an empty list when the record has none.
 */
package com.calmeria.boonterm.becharger.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransactionModel implements Parcelable{

    @SerializedName("serviceName")
    public String serviceName;
    @SerializedName("type")
    public String type;
    @SerializedName("status")
    public String status;
    /**
     * A primitive double, so a record whose JSON lacks this key keeps 0.0 rather than null. No
     * code here derives amountStr from it or the other way round, so each must be set on its own.
     */
    @SerializedName("amount")
    public double amount;

    @SerializedName("amountStr")
    public String amountStr;
    @SerializedName("transactionRefId")
    public String transactionRefId;
    @SerializedName("transactionStartDate")
    public String transactionStartDate;
    @SerializedName("transactionEndDate")
    public String transactionEndDate;
    @SerializedName("source")
    public String source;
    /**
     * Like amount, transactionAmount and transactionFee are primitives that default to 0.0. Their
     * Str fields are independent strings that nothing here keeps in sync.
     */
    @SerializedName("transactionAmount")
    public double transactionAmount;
    @SerializedName("transactionAmountStr")
    public String transactionAmountStr;
    @SerializedName("transactionFee")
    public double transactionFee;
    @SerializedName("transactionFeeStr")
    public String transactionFeeStr;
    @SerializedName("failedMessage")
    public String failedMessage;


    @SerializedName("transactionRemark")
    public String transactionRemark;
    @SerializedName("mobileNo")
    public String mobileNo;
    /**
     * May be null when the JSON has no campaign. writeParcelable and readParcelable carry a null
     * marker for that case, so it survives the round trip as null.
     */
    @SerializedName("campaign")
    public Campaign campaign;
    @SerializedName("note")
    public String note;

    @SerializedName("transferToMember")
    public String transferToMember;

    @SerializedName("transferFromMember")
    public String transferFromMember;

    @SerializedName("serviceUrl")
    public String serviceUrl;
    @SerializedName("serviceCode")
    public String serviceCode;
    @SerializedName("billReference1")
    public String billReference1;
    @SerializedName("billReference2")
    public String billReference2;
    @SerializedName("billReference3")
    public String billReference3;

    /**
     * Stays null when the JSON omits the key. Read it through getDisplayDetails to avoid null
     * checks.
     */
    @SerializedName("displayDetails")
    public List<DynamicModel> displayDetails;

    /**
     * No-argument constructor for building a record in code. Every reference field starts null and
     * every double starts 0.0 until set.
     */
    public TransactionModel() {
    }

    public String getTransactionRemark() {
        return transactionRemark;
    }

    public String getTransactionStartDate() {
        return transactionStartDate;
    }

    public String getTransferFromMember() {
        return transferFromMember;
    }

    public String getTransferToMember() {
        return transferToMember;
    }

    public String getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionFee(double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public void setBillReference3(String billReference3) {
        this.billReference3 = billReference3;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }


    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }


    public void setNote(String note) {
        this.note = note;
    }


    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    public String getBillReference3() {
        return billReference3;
    }


    public void setSource(String source) {
        this.source = source;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    public void setTransactionAmountStr(String transactionAmountStr) {
        this.transactionAmountStr = transactionAmountStr;
    }


    public void setTransactionEndDate(String transactionEndDate) {
        this.transactionEndDate = transactionEndDate;
    }


    public void setTransactionFeeStr(String transactionFeeStr) {
        this.transactionFeeStr = transactionFeeStr;
    }


    public void setTransactionRefId(String transactionRefId) {
        this.transactionRefId = transactionRefId;
    }


    public void setTransactionRemark(String transactionRemark) {
        this.transactionRemark = transactionRemark;
    }


    public void setTransactionStartDate(String transactionStartDate) {
        this.transactionStartDate = transactionStartDate;
    }

    public void setTransferFromMember(String transferFromMember) {
        this.transferFromMember = transferFromMember;
    }


    public void setTransferToMember(String transferToMember) {
        this.transferToMember = transferToMember;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getTransactionAmountStr() {
        return transactionAmountStr;
    }

    public String getTransactionEndDate() {
        return transactionEndDate;
    }


    /**
     * Returns 0 because none of the written fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the Parcel layout; the Parcel constructor must read the same types
        // in the same sequence. For example, inserting a writeString between type and status
        // without a matching read would make status receive the new value and shift every later
        // field.
        dest.writeString(this.serviceName);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeDouble(this.amount);
        dest.writeString(this.amountStr);
        dest.writeString(this.transactionRefId);
        dest.writeString(this.transactionStartDate);
        dest.writeString(this.transactionEndDate);
        dest.writeString(this.source);
        dest.writeDouble(this.transactionAmount);
        dest.writeString(this.transactionAmountStr);
        dest.writeDouble(this.transactionFee);
        dest.writeString(this.transactionFeeStr);
        dest.writeString(this.failedMessage);
        dest.writeString(this.transactionRemark);
        dest.writeString(this.mobileNo);
        // The flags are passed through so the nested Campaign writes itself under the same
        // conditions as this object.
        dest.writeParcelable(this.campaign, flags);
        dest.writeString(this.note);
        dest.writeString(this.transferToMember);
        dest.writeString(this.transferFromMember);
        dest.writeString(this.serviceUrl);
        dest.writeString(this.serviceCode);
        dest.writeString(this.billReference1);
        dest.writeString(this.billReference2);
        dest.writeString(this.billReference3);
        // writeTypedList writes a null marker for a null list, and createTypedArrayList turns that
        // marker back into null, so a missing list stays missing after unparceling.
        dest.writeTypedList(this.displayDetails);
    }

    public double getTransactionFee() {
        return transactionFee;
    }

    public String getTransactionFeeStr() {
        return transactionFeeStr;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }

    /**
     * Rebuilds a record from a Parcel produced by writeToParcel. Reading out of order does not
     * fail loudly; it silently puts values into the wrong fields, or misreads a double as string
     * data.
     */
    public TransactionModel(Parcel in) {
        this.serviceName = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.amount = in.readDouble();
        this.amountStr = in.readString();
        this.transactionRefId = in.readString();
        this.transactionStartDate = in.readString();
        this.transactionEndDate = in.readString();
        this.source = in.readString();
        this.transactionAmount = in.readDouble();
        this.transactionAmountStr = in.readString();
        this.transactionFee = in.readDouble();
        this.transactionFeeStr = in.readString();
        this.failedMessage = in.readString();
        this.transactionRemark = in.readString();
        this.mobileNo = in.readString();
        // Campaign's class loader is passed so the Parcel can resolve the concrete Parcelable
        // class it recorded for the campaign.
        this.campaign = in.readParcelable(Campaign.class.getClassLoader());
        this.note = in.readString();
        this.transferToMember = in.readString();
        this.transferFromMember = in.readString();
        this.serviceUrl = in.readString();
        this.serviceCode = in.readString();
        this.billReference1 = in.readString();
        this.billReference2 = in.readString();
        this.billReference3 = in.readString();
        // Each element is rebuilt through DynamicModel.CREATOR, so DynamicModel's own read order
        // must match its write order as well.
        this.displayDetails = in.createTypedArrayList(DynamicModel.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild TransactionModel instances and typed arrays
     * from a Parcel. createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<TransactionModel> CREATOR = new Creator<TransactionModel>() {
        @Override
        public TransactionModel createFromParcel(Parcel source) {
            return new TransactionModel(source);
        }

        @Override
        public TransactionModel[] newArray(int size) {
            return new TransactionModel[size];
        }
    };

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setBillReference1(String billReference1) {
        this.billReference1 = billReference1;
    }

    public void setBillReference2(String billReference2) {
        this.billReference2 = billReference2;
    }


    public double getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getBillReference1() {
        return billReference1;
    }

    public String getBillReference2() {
        return billReference2;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    /**
     * When the field is null, this returns a fresh empty ArrayList on every call. Items added to
     * that list are not stored back in the model, so use the field or a setter path if the list
     * must be kept.
     */
    public List<DynamicModel> getDisplayDetails() {
        return displayDetails == null ? new ArrayList<>() : displayDetails;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNote() {
        return note;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }
}
