/*
 * Adds one level of nesting, so the campaign sits under a campaign key inside result.
 */
package app.account.profile;

import com.calmeria.boonterm.becharger.service.wallet.bean.Campaign;
import com.google.gson.annotations.SerializedName;

public class CampaignWrapper {
    @SerializedName("campaign")
    public Campaign campaign;

    public Campaign getCampaign() {
        return campaign;
    }
}
