/*
 * Describes one account to unbind, with a bank code, account number, mobile and bank name that
 * Gson writes under keys of the same names. Values are set through the constructor and can be
 * changed later through the setters.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class UnbindingAccount {

    @SerializedName("bankCode")
    public String bankCode;

    @SerializedName("accountNo")
    public String accountNo;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("bankName")
    public String bankName;

    /**
     * All four parameters are Strings, so the compiler will not catch swapped arguments; the order
     * must be bankCode, accountNo, mobile, bankName.
     */
    public UnbindingAccount(String bankCode, String accountNo, String mobile, String bankName) {
        this.bankCode = bankCode;
        this.accountNo = accountNo;
        this.mobile = mobile;
        this.bankName = bankName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Quotes every value, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "UnbindingAccount{" +
                        "bankCode = '" + bankCode + '\'' +
                        ",accountNo = '" + accountNo + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",bankName = '" + bankName + '\'' +
                        "}";
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getMobile() {
        return mobile;
    }
}
