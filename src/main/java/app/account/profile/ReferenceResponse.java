/*
 * Envelope that adds path and timeStamp to the usual success, resultCode and message fields. Its
 * result nests a reference record two levels deep, first result and then reference. Every field
 * has a setter and both nested classes are static, so each can be built on its own and linked with
 * setResult and setReference. Reading the reference means going through
 * getResult().getReference(), and either step may return null if the JSON lacked that key.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class ReferenceResponse {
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

    /**
     * timeStamp is kept as raw text, with no parsing or time-zone handling here.
     */
    @SerializedName("timeStamp")
    public String timeStamp;

    @SerializedName("result")
    public ReferenceWrapper result;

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

    public void setResult(ReferenceWrapper result) {
        this.result = result;
    }

    public ReferenceWrapper getResult() {
        return result;
    }

    /**
     * Reference record read from rf_ref_no and rf_usr_id into the camel-case fields rfRefNo and
     * rfUsrId. Its id is a String here, not a number.
     */
    public static class Reference {
        @SerializedName("id")
        public String id;

        @SerializedName("rf_ref_no")
        public String rfRefNo;

        @SerializedName("rf_usr_id")
        public String rfUsrId;

        public String getId() {
            return id;
        }

        public String getRfRefNo() {
            return rfRefNo;
        }

        public String getRfUsrId() {
            return rfUsrId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRfRefNo(String rfRefNo) {
            this.rfRefNo = rfRefNo;
        }

        public void setRfUsrId(String rfUsrId) {
            this.rfUsrId = rfUsrId;
        }
    }

    /**
     * Holds the reference under the reference key inside result.
     */
    public static class ReferenceWrapper {
        @SerializedName("reference")
        public Reference reference;

        public Reference getReference() {
            return reference;
        }

        public void setReference(Reference reference) {
            this.reference = reference;
        }
    }
}
