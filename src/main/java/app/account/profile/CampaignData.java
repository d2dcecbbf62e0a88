/*
 * Bundles a campaign with its selectable options and the display fields to render, read from the
 * campaign, options and displayDtl keys. The Java field displayDetails differs from its JSON key
 * displayDtl, so the annotation is the only link between them.
 */
package app.account.profile;

import com.calmeria.boonterm.becharger.service.wallet.bean.Campaign;
import com.google.gson.annotations.SerializedName;

import app.form.field.FormField;

import java.util.List;

public class CampaignData {
    @SerializedName("campaign")
    public Campaign campaign;

    @SerializedName("options")
    public List<OptionsModel> options;

    @SerializedName("displayDtl")
    public List<FormField> displayDetails;

    public Campaign getCampaign() {
        return campaign;
    }

    public List<FormField> getDisplayDetails() {
        return displayDetails;
    }

    public List<OptionsModel> getOptions() {
        return options;
    }
}
