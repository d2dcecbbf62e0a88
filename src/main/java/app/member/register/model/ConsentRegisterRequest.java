package app.member.register.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sends a consent flag and a consent version, both strings, under the keys consentFlag and
 * consentVersion. The constructor sets both, and the setters can replace either one.
 */
public class ConsentRegisterRequest {

	@SerializedName("consentFlag")
	public String consentFlag;

	@SerializedName("consentVersion")
	public String consentVersion;

	public ConsentRegisterRequest(String consentFlag, String consentVersion) {
		this.consentFlag = consentFlag;
		this.consentVersion = consentVersion;
	}

	public void setConsentFlag(String consentFlag){
		this.consentFlag = consentFlag;
	}

	public void setConsentVersion(String consentVersion){
		this.consentVersion = consentVersion;
	}

	@Override
 	public String toString(){
		// Log text is labelled NewRegisterTheOne, so search logs by that label, not by the class
		// name.
		return 
			"NewRegisterTheOne{" + 
			"consentFlag = '" + consentFlag + '\'' + 
			",consentVersion = '" + consentVersion + '\'' + 
			"}";
		}

	public String getConsentFlag(){
		return consentFlag;
	}

	public String getConsentVersion(){
		return consentVersion;
	}
}
