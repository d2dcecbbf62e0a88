/*
 * Gson model of a wallet account with its name, the balance and used amounts both as doubles and
 * as ready-made strings, and a file URL. Every field has a setter, and UserProfile.copyFrom uses
 * these setters to update an existing wallet in place.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class WalletAccount {
    @SerializedName("accountName")
    public String accountName;
    /**
     * Missing amounts read as 0.0. The numeric and string forms are separate fields with no link
     * between them, so setting balanceAmount leaves balanceAmountStr unchanged; copyFrom sets each
     * one on its own.
     */
    @SerializedName("balanceAmount")
    public double balanceAmount;
    @SerializedName("usedAmount")
    public double usedAmount;
    @SerializedName("usedAmountStr")
    public String usedAmountStr;
    @SerializedName("balanceAmountStr")
    public String balanceAmountStr;
    @SerializedName("fileUrl")
    public String fileUrl;

    public String getAccountName() {
        return accountName;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public String getBalanceAmountStr() {
        return balanceAmountStr;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public double getUsedAmount() {
        return usedAmount;
    }

    public String getUsedAmountStr() {
        return usedAmountStr;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setUsedAmount(double usedAmount) {
        this.usedAmount = usedAmount;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setUsedAmountStr(String usedAmountStr) {
        this.usedAmountStr = usedAmountStr;
    }

    public void setBalanceAmountStr(String balanceAmountStr) {
        this.balanceAmountStr = balanceAmountStr;
    }
}
