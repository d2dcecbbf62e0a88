/*
 * Describes one consent document the server offers, as mapped by Gson from JSON: its numeric id,
 * version, key, text, link and image, plus string-coded status and forced-consent values. It is
 * used both as the single payload of ConsentDetailResponse and as each element of
 * ConsentListResult's list.
 */
package app.charge.consent.bean;

import com.google.gson.annotations.SerializedName;

public class ConsentItem {

	/**
	 * A primitive int, so an item whose JSON lacks consentId reads as 0 instead of failing.
	 */
	@SerializedName("consentId")
	public int consentId;

	@SerializedName("consentVersion")
	public String consentVersion;

	@SerializedName("consentImg")
	public Object consentImg;

	@SerializedName("consentKey")
	public String consentKey;

	@SerializedName("consentUrl")
	public String consentUrl;

	@SerializedName("uuid")
	public String uuid;

	@SerializedName("consentDesc")
	public String consentDesc;

	@SerializedName("consentName")
	public String consentName;

	/**
	 * status and forcedConsent are kept as raw strings; no set of allowed values is checked here,
	 * so comparisons belong to callers.
	 */
	@SerializedName("status")
	public String status;

	@SerializedName("forcedConsent")
	public String forcedConsent;

	public void setConsentId(int consentId){
		this.consentId = consentId;
	}

	public int getConsentId(){
		return consentId;
	}

	public Object getConsentImg(){
		return consentImg;
	}

	public String getConsentKey(){
		return consentKey;
	}

	public void setConsentVersion(String consentVersion){
		this.consentVersion = consentVersion;
	}

	public String getConsentUrl(){
		return consentUrl;
	}

	public String getConsentVersion(){
		return consentVersion;
	}

	public void setUuid(String uuid){
		this.uuid = uuid;
	}

	public String getStatus(){
		return status;
	}

	public String getUuid(){
		return uuid;
	}

	/**
	 * Builds a one-line dump of every field for logging; the text starts with the label
	 * ConsentListsItem, not the class name, and null fields print as null inside quotes, e.g.
	 * consentImg = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"ConsentListsItem{" +
			"consentId = '" + consentId + '\'' + 
			",consentVersion = '" + consentVersion + '\'' + 
			",consentImg = '" + consentImg + '\'' + 
			",consentKey = '" + consentKey + '\'' + 
			",consentUrl = '" + consentUrl + '\'' + 
			",uuid = '" + uuid + '\'' + 
			",consentDesc = '" + consentDesc + '\'' + 
			",consentName = '" + consentName + '\'' + 
			",status = '" + status + '\'' + 
			",forcedConsent = '" + forcedConsent + '\'' + 
			"}";
		}

	public void setConsentImg(Object consentImg){
		this.consentImg = consentImg;
	}

	public void setConsentKey(String consentKey){
		this.consentKey = consentKey;
	}

	public void setConsentName(String consentName){
		this.consentName = consentName;
	}

	public void setConsentUrl(String consentUrl){
		this.consentUrl = consentUrl;
	}

	public String getConsentName(){
		return consentName;
	}

	public void setForcedConsent(String forcedConsent){
		this.forcedConsent = forcedConsent;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getForcedConsent(){
		return forcedConsent;
	}

	public void setConsentDesc(String consentDesc){
		this.consentDesc = consentDesc;
	}

	public String getConsentDesc(){
		return consentDesc;
	}
}
