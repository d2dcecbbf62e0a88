/*
 * Gson fills this from a country list reply. It holds a success flag, a result code, two message
 * strings and the Country entries found under the "result" key, and exposes them through getters.
 */
package f.j.a.a.q.r0.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListResponse {

    /**
     * Defaults to false when the key is missing, because Gson leaves an absent primitive at its
     * Java default.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Null when the JSON has no "result" key, and an empty JSON array gives an empty list, so
     * check for null before iterating.
     */
    @SerializedName("result")
    public List<Country> result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<Country> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
