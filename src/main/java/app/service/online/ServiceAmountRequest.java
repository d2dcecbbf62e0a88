/*
 * Request body naming a service by int id, with an amount as a double and the chosen options.
 * options has no annotation, so Gson uses the field name options as its key. serviceId and amount
 * are 0 and 0.0 if never set.
 */
package app.service.online;

import com.google.gson.annotations.SerializedName;

import app.account.profile.OptionsModel;

import java.util.List;

public class ServiceAmountRequest {
    @SerializedName("serviceId")
    public int serviceId;

    @SerializedName("amount")
    public double amount;

    public List<OptionsModel> options;

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public List<OptionsModel> getOptions() {
        return options;
    }

    public int getServiceId() {
        return serviceId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOptions(List<OptionsModel> options) {
        this.options = options;
    }
}
