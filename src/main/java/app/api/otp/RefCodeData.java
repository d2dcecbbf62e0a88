/*
 * Payload of RefCodeResponse.result, holding the refCode key, which stays null when the key is
 * absent.
 */
package app.api.otp;

import com.google.gson.annotations.SerializedName;

public class RefCodeData {

	@SerializedName("refCode")
	public String refCode;

	public String getRefCode() {
		return refCode;
	}
}
