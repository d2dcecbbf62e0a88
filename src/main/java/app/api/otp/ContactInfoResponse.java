/*
 * Holds a contact lookup reply that Gson fills by JSON key. A key missing from the reply leaves
 * success false and the other fields null, including the PersonalContact result.
 */
package app.api.otp;

import com.google.gson.annotations.SerializedName;

public class ContactInfoResponse {

	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("errorDescription")
	public String errorDescription;

	@SerializedName("developerMessage")
	public String developerMessage;

	@SerializedName("result")
	public PersonalContact result;

	public String getDeveloperMessage() {
		return developerMessage;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public PersonalContact getResult() {
		return result;
	}

	public String getResultCode() {
		return resultCode;
	}

	public boolean isSuccess() {
		return success;
	}
}
