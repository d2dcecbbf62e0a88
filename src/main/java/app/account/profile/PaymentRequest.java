/*
 * Request body for a payment command, serialized with snake_case keys such as profile_id,
 * terminal_id, reg_ref, ref_1 and ref_2 while the Java fields use camel case. Callers fill it
 * through the setters. Any field left unset stays null and is omitted when serialized with Gson's
 * default settings.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class PaymentRequest {
    @SerializedName("profile_id")
    public String profileId;

    @SerializedName("terminal_id")
    public String terminalId;

    @SerializedName("command")
    public String command;

    @SerializedName("reg_ref")
    public String regRef;

    @SerializedName("ref_1")
    public String ref1;

    @SerializedName("ref_2")
    public String ref2;

    @SerializedName("remarks")
    public String remarks;

    /**
     * Unlike the other keys, backUrl is sent in camel case. RegistrationRequest maps a similar
     * field to backURL, so the two JSON spellings are not interchangeable.
     */
    @SerializedName("backUrl")
    public String backUrl;

    public String getBackUrl() {
        return backUrl;
    }

    public String getCommand() {
        return command;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getRef1() {
        return ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public String getRegRef() {
        return regRef;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public void setRegRef(String regRef) {
        this.regRef = regRef;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
