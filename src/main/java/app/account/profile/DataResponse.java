/*
 * Minimal envelope carrying only success, resultCode and a typed result object, with no error text
 * fields. Every field has a setter, so instances can be built in code as well as by Gson.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class DataResponse {
    @SerializedName("result")
    public KbankOddResult result;

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    public void setResult(KbankOddResult result) {
        this.result = result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public KbankOddResult getResult() {
        return result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
