/*
 * Request body holding an amount as text, a free-form note and a list of OptionsModel pairs. Gson
 * writes the fields out under the annotated keys.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOrder {
    /**
     * Kept as a String, so text such as "100.50" is sent exactly as given, with no number
     * formatting.
     */
    @SerializedName("amount")
    public String amount;
    @SerializedName("note")
    public String note;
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
