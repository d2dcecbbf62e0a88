/*
 * Bundles a String amount, a free-text note and a list of OptionsModel entries under the keys
 * amount, note and options; setOptions stores the caller's list itself, so later changes to that
 * list show here.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetails{

	@SerializedName("amount")
	public String amount;

	@SerializedName("note")
	public String note;

	@SerializedName("options")
	public List<OptionsModel> options;

	public String getAmount(){
		return amount;
	}

	public List<OptionsModel> getOptions(){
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
