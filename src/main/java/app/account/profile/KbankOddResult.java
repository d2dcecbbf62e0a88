/*
 * Receives a reply whose JSON keys are snake_case (return_status, return_message, return_code,
 * reg_id, link) and maps each onto a camelCase String field via @SerializedName; a key absent from
 * the JSON leaves its field null. Getters and setters only read or replace those fields.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class KbankOddResult{

	@SerializedName("return_status")
	public String returnStatus;

	@SerializedName("return_message")
	public String returnMessage;

	@SerializedName("return_code")
	public String returnCode;

	@SerializedName("reg_id")
	public String regId;

	@SerializedName("link")
	public String link;

	public String getLink(){
		return link;
	}

	public String getRegId(){
		return regId;
	}

	public String getReturnCode(){
		return returnCode;
	}

	public String getReturnMessage(){
		return returnMessage;
	}

	public String getReturnStatus(){
		return returnStatus;
	}

	/**
	 * The output shows the snake_case JSON keys rather than the Java field names, so logged text
	 * lines up with the raw reply.
	 */
	@Override
	public String toString() {
		return "ResultKbankOdd{" +
				"return_status='" + returnStatus + '\'' +
				", return_message='" + returnMessage + '\'' +
				", return_code='" + returnCode + '\'' +
				", reg_id='" + regId + '\'' +
				", link='" + link + '\'' +
				'}';
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}
}
