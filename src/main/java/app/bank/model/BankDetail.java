/*
 * Plain data holder for a non-bank entry: a name, a manual URL and a file path, set through the
 * constructor or filled by Gson. The SerializedName keys equal the field names, so the JSON uses
 * exactly these keys. The fields are public and also have getters and setters.
 */
package app.bank.model;

import com.google.gson.annotations.SerializedName;

public class BankDetail {

    @SerializedName("nonBankName")
    public String nonBankName;
    @SerializedName("manualUrl")
    public String manualUrl;
    @SerializedName("pathFile")
    public String pathFile;

    public BankDetail(String nonBankName, String manualUrl, String pathFile) {
        this.nonBankName = nonBankName;
        this.manualUrl = manualUrl;
        this.pathFile = pathFile;
    }

    public String getManualUrl() {
        return manualUrl;
    }

    public String getNonBankName() {
        return nonBankName;
    }

    public String getPathFile() {
        return pathFile;
    }

    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }

    public void setNonBankName(String nonBankName) {
        this.nonBankName = nonBankName;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }
}
