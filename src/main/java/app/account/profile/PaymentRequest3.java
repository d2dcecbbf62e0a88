/*
 * Carries an amount string, a note and a list of OptionsModel key-value pairs under the same JSON
 * keys, for Gson to write out.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRequest3 {
    @SerializedName("amount")
    public String amount;
    @SerializedName("note")
    public String note;
    /**
     * The setter stores the list reference as given, so later changes to the list show in the
     * request. A null list leaves the key out.
     */
    @SerializedName("options")
    public List<OptionsModel> options;


    public String getAmount() {
        return amount;
    }

    public List<OptionsModel> getOptions() {
        return options;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOptions(List<OptionsModel> options) {
        this.options = options;
    }
}
