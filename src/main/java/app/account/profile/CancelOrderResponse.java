package app.account.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response body of the call that returns it; only the outcome fields are read.
 */
public class CancelOrderResponse {

	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("errorDescription")
	public String errorDescription;

	public boolean isSuccess() {
		return success;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}
}
