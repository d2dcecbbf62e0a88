/*
 * Request body pairing a service id with a list of OptionsModel entries under the serviceId and
 * options keys. setServiceId and setOptions fill it, and an unset serviceId serializes as 0.
 */
package app.service.online;

import com.google.gson.annotations.SerializedName;

import app.account.profile.OptionsModel;

import java.util.List;

public class ServiceOptionsRequest {
    @SerializedName("serviceId")
    public int serviceId;

    @SerializedName("options")
    public List<OptionsModel> options;

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public List<OptionsModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsModel> options) {
        this.options = options;
    }
}
