/*
 * Gson-mapped API response body with a success flag, a result code and three separate error text
 * fields, each read or written through plain getters and setters. Each @SerializedName fixes the
 * JSON key exactly, overriding any field naming policy on the Gson instance.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("error")
    public String error;

    /**
     * Reads the snake_case key "error_description" into a field separate from errorDescription,
     * which reads the camelCase key, so a body may fill either one, both or neither.
     */
    @SerializedName("error_description")
    public String errorDetails;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setError(String error) {
        this.error = error;
    }
}
