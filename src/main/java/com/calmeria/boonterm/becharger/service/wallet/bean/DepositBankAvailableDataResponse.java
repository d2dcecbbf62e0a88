/*
 * Gson model of the deposit-provider response that WalletService.getDepositBankAvailable returns:
 * a success flag, result code, error and developer messages, and a result holding two provider
 * lists. The outer response and ResultModel are plain Gson holders. The provider and account
 * entries implement Parcelable, so they can be passed through a Parcel. Both lists are typed as
 * BankModel, whose accounts carry a masked number; NonBankModel mirrors BankModel but its accounts
 * lack that field. Each getName picks the Thai or English name from the device language.
 */
package com.calmeria.boonterm.becharger.service.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class DepositBankAvailableDataResponse {

    /**
     * Stays false when the key is absent, so a body without success reads as a failure.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Null when the JSON has no result object, so callers must check it before calling getBank or
     * getNonBank.
     */
    @SerializedName("result")
    public ResultModel result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public ResultModel getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ResultModel {

        /**
         * Declared as List<BankModel>, so Gson builds BankModel objects here and never
         * NonBankModel.
         */
        @SerializedName("nonBank")
        public List<BankModel> nonBank;

        @SerializedName("bank")
        public List<BankModel> bank;

        public List<BankModel> getBank() {
            return bank;
        }

        public List<BankModel> getNonBank() {
            return nonBank;
        }

        /**
         * Provider entry: Gson fills it from JSON, and the Parcel constructor rebuilds it field by
         * field.
         */
        public static class BankModel implements Parcelable {

            @SerializedName("id")
            public String id;

            @SerializedName("nameTh")
            public String nameTh;

            @SerializedName("nameEn")
            public String nameEn;

            @SerializedName("code")
            public String code;

            @SerializedName("pathFile")
            public String pathFile;

            @SerializedName("manualUrl")
            public String manualUrl;

            /**
             * Unlike a usual setter, it returns the stored value, so a caller can assign and read
             * it in one expression. The new URL is also what writeToParcel sends later.
             */
            public String setManualUrl(String url) {
                manualUrl = url;
                return manualUrl;
            }

            /**
             * Each account is parcelled through BankModel.AccountListModel.CREATOR, and a null
             * list stays null across parceling.
             */
            @SerializedName("accountList")
            public List<AccountListModel> accountList;

            public List<AccountListModel> getAccountList() {
                return accountList;
            }

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getManualUrl() {
                return manualUrl;
            }

            /**
             * Compares only the language code, so any Thai locale such as th_TH gives nameTh and
             * every other language gives nameEn. The result is null if the chosen name is missing,
             * even when the other name is present.
             */
            public String getName() {
                return Locale.getDefault().getLanguage().equalsIgnoreCase("th") ? nameTh : nameEn;
            }

            public String getPathFile() {
                return pathFile;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is id, nameTh, nameEn, code, pathFile, manualUrl, then the account
                // list. Parcel values carry no names, so this must match the Parcel constructor
                // exactly.
                dest.writeString(this.id);
                dest.writeString(this.nameTh);
                dest.writeString(this.nameEn);
                dest.writeString(this.code);
                dest.writeString(this.pathFile);
                dest.writeString(this.manualUrl);
                dest.writeTypedList(this.accountList);
            }

            /**
             * No-arg constructor for Gson.
             */
            public BankModel() {
            }

            public BankModel(Parcel in) {
                this.id = in.readString();
                this.nameTh = in.readString();
                this.nameEn = in.readString();
                this.code = in.readString();
                this.pathFile = in.readString();
                this.manualUrl = in.readString();
                this.accountList = in.createTypedArrayList(AccountListModel.CREATOR);
            }

            public static final Parcelable.Creator<BankModel> CREATOR = new Parcelable.Creator<BankModel>() {
                @Override
                public BankModel createFromParcel(Parcel source) {
                    return new BankModel(source);
                }

                @Override
                public BankModel[] newArray(int size) {
                    return new BankModel[size];
                }
            };

            /**
             * Account under a bank provider. maskCustomerAccount comes from the JSON or is
             * replaced through setMaskCustomerAccount.
             */
            public static class AccountListModel implements Parcelable {

                @SerializedName("customerAccount")
                public String customerAccount;

                @SerializedName("maskCustomerAccount")
                public String maskCustomerAccount;

                @SerializedName("customerName")
                public String customerName;

                /**
                 * Overwrites only the masked form; customerAccount keeps the full value, and
                 * writeToParcel writes both.
                 */
                public void setMaskCustomerAccount(String mask) {
                    maskCustomerAccount = mask;
                }

                public String getCustomerAccount() {
                    return customerAccount;
                }

                public String getCustomerName() {
                    return customerName;
                }

                public String getMaskCustomerAccount() {
                    return maskCustomerAccount;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Written as account, name, then mask, which differs from the field
                    // declaration order. The Parcel constructor reads the same sequence, so both
                    // sides must change together.
                    dest.writeString(this.customerAccount);
                    dest.writeString(this.customerName);
                    dest.writeString(this.maskCustomerAccount);
                }

                public AccountListModel() {
                }

                public AccountListModel(Parcel in) {
                    this.customerAccount = in.readString();
                    this.customerName = in.readString();
                    this.maskCustomerAccount = in.readString();
                }

                public static final Parcelable.Creator<AccountListModel> CREATOR = new Parcelable.Creator<AccountListModel>() {
                    @Override
                    public AccountListModel createFromParcel(Parcel source) {
                        return new AccountListModel(source);
                    }

                    @Override
                    public AccountListModel[] newArray(int size) {
                        return new AccountListModel[size];
                    }
                };
            }
        }

        /**
         * Same fields and parcel layout as BankModel, but with no setManualUrl and an account type
         * that has no masked number.
         */
        public static class NonBankModel implements Parcelable {

            @SerializedName("id")
            public String id;

            @SerializedName("nameTh")
            public String nameTh;

            @SerializedName("nameEn")
            public String nameEn;

            @SerializedName("code")
            public String code;

            @SerializedName("pathFile")
            public String pathFile;

            @SerializedName("manualUrl")
            public String manualUrl;

            @SerializedName("accountList")
            public List<NonBankModel.AccountListModel> accountList;

            public List<NonBankModel.AccountListModel> getAccountList() {
                return accountList;
            }

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getManualUrl() {
                return manualUrl;
            }

            /**
             * Same rule as BankModel.getName: language "th" gives nameTh, anything else gives
             * nameEn.
             */
            public String getName() {
                return Locale.getDefault().getLanguage().equalsIgnoreCase("th") ? nameTh : nameEn;
            }

            public String getPathFile() {
                return pathFile;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.nameTh);
                dest.writeString(this.nameEn);
                dest.writeString(this.code);
                dest.writeString(this.pathFile);
                dest.writeString(this.manualUrl);
                dest.writeTypedList(this.accountList);
            }

            public NonBankModel() {
            }

            public NonBankModel(Parcel in) {
                this.id = in.readString();
                this.nameTh = in.readString();
                this.nameEn = in.readString();
                this.code = in.readString();
                this.pathFile = in.readString();
                this.manualUrl = in.readString();
                // Uses NonBankModel.AccountListModel.CREATOR by full name because BankModel has
                // its own nested AccountListModel. The two layouts differ: two strings here, three
                // there.
                this.accountList = in.createTypedArrayList(NonBankModel.AccountListModel.CREATOR);
            }

            public static final Parcelable.Creator<NonBankModel> CREATOR = new Parcelable.Creator<NonBankModel>() {
                @Override
                public NonBankModel createFromParcel(Parcel source) {
                    return new NonBankModel(source);
                }

                @Override
                public NonBankModel[] newArray(int size) {
                    return new NonBankModel[size];
                }
            };

            /**
             * Two-string parcel layout: customerAccount, then customerName.
             */
            public static class AccountListModel implements Parcelable {

                @SerializedName("customerAccount")
                public String customerAccount;

                @SerializedName("customerName")
                public String customerName;

                public String getCustomerAccount() {
                    return customerAccount;
                }

                public String getCustomerName() {
                    return customerName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.customerAccount);
                    dest.writeString(this.customerName);
                }

                public AccountListModel() {
                }

                public AccountListModel(Parcel in) {
                    this.customerAccount = in.readString();
                    this.customerName = in.readString();
                }

                public static final Parcelable.Creator<AccountListModel> CREATOR = new Parcelable.Creator<AccountListModel>() {
                    @Override
                    public AccountListModel createFromParcel(Parcel source) {
                        return new AccountListModel(source);
                    }

                    @Override
                    public AccountListModel[] newArray(int size) {
                        return new AccountListModel[size];
                    }
                };
            }
        }
    }
}
