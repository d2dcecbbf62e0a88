/*
 * Holds the registration reply envelope: a success flag, a result code, two error texts and a
 * PaymentResult payload, which Gson binds from the annotated keys. Only result has a setter, so
 * the other fields change only through their public fields.
 */
package app.member.register.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse{

	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("errorDescription")
	public String errorDescription;

	@SerializedName("developerMessage")
	public String developerMessage;

	@SerializedName("result")
	public PaymentResult result;

	public String getDeveloperMessage() {
		return developerMessage;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public PaymentResult getResult() {
		return result;
	}

	public String getResultCode() {
		return resultCode;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setResult(PaymentResult result) {
		this.result = result;
	}
}
