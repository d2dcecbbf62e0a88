/*
 * Holds a reply whose result carries a reference code, in the same envelope as
 * ContactInfoResponse. A missing key leaves success false and result null, so check isSuccess
 * before calling getResult().getRefCode().
 */
package app.api.otp;

import com.google.gson.annotations.SerializedName;

public class RefCodeResponse{

	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("errorDescription")
	public String errorDescription;

	@SerializedName("developerMessage")
	public String developerMessage;

	@SerializedName("result")
	public RefCodeData result;

	public String getDeveloperMessage() {
		return developerMessage;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public RefCodeData getResult() {
		return result;
	}

	public String getResultCode() {
		return resultCode;
	}

	public boolean isSuccess() {
		return success;
	}
}
