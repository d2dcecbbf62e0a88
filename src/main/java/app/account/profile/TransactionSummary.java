/*
 * Totals and a list of transactions as sent by the server. Every value is read straight from JSON,
 * and nothing here computes or checks them against each other.
 */
package app.account.profile;

import com.calmeria.boonterm.becharger.service.wallet.bean.TransactionModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionSummary {
    /**
     * Read as sent, not counted from the list, so it can differ from the list's size. The list
     * itself is null when its key is missing.
     */
    @SerializedName("transactionCount")
    public int transactionCount;
    /**
     * Held as a double, while incomeStr carries the server's own text form. Changing one does not
     * update the other.
     */
    @SerializedName("income")
    public double income;
    @SerializedName("incomeStr")
    public String incomeStr;
    @SerializedName("outcome")
    public double outcome;
    @SerializedName("outcomeStr")
    public String  outcomeStr;
    /**
     * The JSON key is the singular "transaction", while the field name is plural.
     */
    @SerializedName("transaction")
    public List<TransactionModel> transactions;

    public double getIncome() {
        return income;
    }

    public String getIncomeStr() {
        return incomeStr;
    }

    public double getOutcome() {
        return outcome;
    }

    public String  getOutcomeStr() {
        return outcomeStr;
    }

    public List<TransactionModel> getTransactions() {
        return transactions;
    }

    public int getTransactionCount() {
        return transactionCount;
    }
}
