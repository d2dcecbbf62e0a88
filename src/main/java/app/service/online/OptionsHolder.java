/*
 * Mutable holder that places a list of OptionsModel entries under the options key, for reading
 * from JSON or for building in code.
 */
package app.service.online;

import com.google.gson.annotations.SerializedName;

import app.account.profile.OptionsModel;

import java.util.List;

public class OptionsHolder {
    @SerializedName("options")
    public List<OptionsModel> options;

    public List<OptionsModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsModel> options) {
        this.options = options;
    }
}
