/*
 * Envelope for a registration call with the same header fields as ReferenceResponse, plus a result
 * that nests a RegistrationRequest under the regisRequest key. Every field has a setter, so the
 * tree can be assembled in code through setResult and setRegisRequest as well as read from JSON.
 * RegistrationWrapper is static but RegistrationRequest is an inner class, so building a request
 * by hand needs an enclosing RegistrationResponse instance.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("resultCode")
    public String resultCode;

    @SerializedName("path")
    public String path;

    @SerializedName("errorDescription")
    public String errorDescription;

    @SerializedName("developerMessage")
    public String developerMessage;

    @SerializedName("timeStamp")
    public String timeStamp;

    /**
     * result is null if the JSON has no result key, and getRegisRequest returns null if that level
     * is missing. Reach the request only after checking both.
     */
    @SerializedName("result")
    public RegistrationWrapper result;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getPath() {
        return path;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public void setResult(RegistrationWrapper result) {
        this.result = result;
    }

    public RegistrationWrapper getResult() {
        return result;
    }

    /**
     * The profile_id, terminal_id and reg_ref keys match those of PaymentRequest, so those values
     * line up field for field. The back link, however, is read from backURL with a capital URL.
     */
    public class RegistrationRequest {
        @SerializedName("id")
        public String id;

        @SerializedName("profile_id")
        public String profileId;

        @SerializedName("terminal_id")
        public String terminalId;

        @SerializedName("reg_ref")
        public String regRef;

        @SerializedName("backURL")
        public String backUrl;

        /**
         * url is a key separate from backURL, and both are plain strings with no validation here.
         */
        @SerializedName("url")
        public String url;

        public String getBackUrl() {
            return backUrl;
        }

        public String getId() {
            return id;
        }

        public String getProfileId() {
            return profileId;
        }

        public String getRegRef() {
            return regRef;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getUrl() {
            return url;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        public void setRegRef(String regRef) {
            this.regRef = regRef;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Static, so it can be created without an outer instance, and its only content is the
     * regisRequest object.
     */
    public static class RegistrationWrapper {
        @SerializedName("regisRequest")
        public RegistrationRequest regisRequest;

        public RegistrationRequest getRegisRequest() {
            return regisRequest;
        }

        public void setRegisRequest(RegistrationRequest regisRequest) {
            this.regisRequest = regisRequest;
        }
    }

}
