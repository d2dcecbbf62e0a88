/*
 * Pairs a numeric service id with a list of OptionsModel entries, which Gson serializes under the
 * keys "serviceId" and "options".
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceOptions {
    /**
     * Primitive int, so an unset id is sent as 0.
     */
    @SerializedName("serviceId")
    public int serviceId;
    @SerializedName("options")
    public List<OptionsModel> options;

    public List<OptionsModel> getOptions() {
        return options;
    }


    public void setOptions(List<OptionsModel> options) {
        this.options = options;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}
