package app.wallet.addmoney;

import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountModel;

import app.account.profile.OptionsModel;
import app.account.profile.PaymentRequest3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide holder of the bank top-up being built across the deposit screens: the account
 * chosen on the account list, the amount and note from the form, the ref code and OTP from the
 * OTP step and the encoded PIN from the PIN step. buildRequest() turns them into the body of
 * WalletService.depositMoney; reset() clears everything for the next top-up.
 */
public class AddMoneyData {

    public static AddMoneyData instance;

    /** Linked accounts last listed on the add-money screen; the remove screen lists them. */
    public ArrayList<AccountModel> accounts;
    /** Full number of the account the money is taken from. */
    public String accountNumber;
    /** Holder name of that account. */
    public String accountName;
    /** Masked account number of the chosen account, shown on the deposit form. */
    public String phoneNumber;
    public double amount;
    /** Optional transfer note; null when left empty. */
    public String note;
    public String refCode;
    public String otpCode;
    /** PIN, already encoded by the PIN step. */
    public String password;

    /**
     * Lazily creates the instance; the deposit screens all run on the main thread.
     */
    public static AddMoneyData getInstance() {
        if (instance == null) {
            instance = new AddMoneyData();
        }
        return instance;
    }

    public ArrayList<AccountModel> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<AccountModel> accounts) {
        this.accounts = accounts;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Body of the bank top-up: the amount with two decimals, the note, and as options the account
     * to debit, the OTP ref code and code the server checks, and the encoded PIN.
     */
    public PaymentRequest3 buildRequest() {
        PaymentRequest3 request = new PaymentRequest3();
        request.setAmount(String.format(Locale.US, "%.2f", amount));
        request.setNote(note);
        List<OptionsModel> options = new ArrayList<>();
        options.add(new OptionsModel("accountNo", accountNumber));
        options.add(new OptionsModel("refCode", refCode));
        options.add(new OptionsModel("otpCode", otpCode));
        options.add(new OptionsModel("password", password));
        request.setOptions(options);
        return request;
    }

    /**
     * Forgets the account, amount, codes and PIN of the last top-up.
     */
    public void reset() {
        accounts = null;
        accountNumber = null;
        accountName = null;
        phoneNumber = null;
        amount = 0;
        note = null;
        refCode = null;
        otpCode = null;
        password = null;
    }
}
