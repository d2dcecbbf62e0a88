/*
 * Envelope for a region list. success and resultCode report the outcome, and errorDescription and
 * developerMessage carry error text. result holds the RegionItem entries; it is null when the key
 * is missing and an empty list when the JSON array is empty.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("result")
    public List<RegionItem> result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<RegionItem> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
