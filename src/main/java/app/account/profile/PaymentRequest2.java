/*
 * Carries a payment request that Gson maps to the keys options, displayDtl, serviceId,
 * paymentMethod, amount and channel, with amount kept as a String so it is sent exactly as set.
 * Getters hand back the stored lists themselves, so a caller changing them changes this request.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import app.form.field.FormField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the OptionsModel and FormField elements in
 * its lists are themselves Serializable.
 */
public class PaymentRequest2 implements Serializable{

	@SerializedName("options")
	public List<OptionsModel> options;
	/**
	 * Typed ArrayList rather than List, so the setter accepts only an ArrayList.
	 */
	@SerializedName("displayDtl")
	public ArrayList<FormField> displayDetails;
	@SerializedName("serviceId")
	public String serviceId;
	@SerializedName("paymentMethod")
	public String paymentMethod;
	@SerializedName("amount")
	public String amount;
	@SerializedName("channel")
	public String channel;


	public String getAmount() {
		return amount;
	}

	public String getChannel() {
		return channel;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public List<OptionsModel> getOptions() {
		return options;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public ArrayList<FormField> getDisplayDetails() {
		return displayDetails;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setOptions(List<OptionsModel> options) {
		this.options = options;
	}

	public void setDisplayDetails(ArrayList<FormField> displayDetails) {
		this.displayDetails = displayDetails;
	}
}
