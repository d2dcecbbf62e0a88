/*
 * Gson target for a job list reply. It has the same status fields as the other responses here,
 * plus JobModel items from the webview bean package under "result".
 */
package f.j.a.a.q.r0.response;

import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobListResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    /**
     * Declared as List<JobModel>, so Gson uses the field's generic type to build each element as a
     * JobModel; the list is null if the key is missing.
     */
    @SerializedName("result")
    public List<JobModel> result;

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<JobModel> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
