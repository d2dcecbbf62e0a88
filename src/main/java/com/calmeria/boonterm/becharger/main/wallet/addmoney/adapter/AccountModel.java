/*
 * Holds one bank account as read from JSON, with Gson mapping each key through @SerializedName,
 * and can travel between Android components as a Parcelable. writeToParcel writes the six strings
 * in a fixed order. The Parcel constructor reads them back in that same order, and CREATOR uses it
 * to rebuild single instances and arrays.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountModel implements Parcelable {
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("accountName")
    public String accountName;
    @SerializedName("accountNumber")
    public String accountNumber;
    @SerializedName("maskCustomerAccount")
    public String maskCustomerAccount;
    @SerializedName("bankLogoUrl")
    public String bankLogoUrl;
    @SerializedName("bankCode")
    public String bankCode;

    /**
     * The parameter order differs from the field order: the logo URL comes before the bank code,
     * and the mask value comes last.
     */
    public AccountModel(String bankName, String accountName, String accountNumber, 
                        String bankLogoUrl, String bankCode, String maskCustomerAccount) {
        this.bankName = bankName;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.bankLogoUrl = bankLogoUrl;
        this.bankCode = bankCode;
        this.maskCustomerAccount = maskCustomerAccount;
    }

    public void setMaskCustomerAccount(String maskCustomerAccount) {
        this.maskCustomerAccount = maskCustomerAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getMaskCustomerAccount() {
        return maskCustomerAccount;
    }

    /**
     * The framework finds this static field by name to recreate instances from a Parcel; it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<AccountModel> CREATOR = new Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel in) {
            return new AccountModel(in);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AccountModel(Parcel). A new field has to be
        // added at the same position in both, or every later value shifts into the wrong field.
        dest.writeString(bankName);
        dest.writeString(accountName);
        dest.writeString(accountNumber);
        dest.writeString(bankLogoUrl);
        dest.writeString(bankCode);
        dest.writeString(maskCustomerAccount);
    }

    /**
     * Reads the same six strings in the order writeToParcel wrote them; null values come back as
     * null.
     */
    public AccountModel(Parcel in) {
        bankName = in.readString();
        accountName = in.readString();
        accountNumber = in.readString();
        bankLogoUrl = in.readString();
        bankCode = in.readString();
        maskCustomerAccount = in.readString();
    }
}
