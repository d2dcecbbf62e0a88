/*
 * Payload of ContactInfoResponse.result, read from the keys personalId and email; either one stays
 * null when its key is absent.
 */
package app.api.otp;

import com.google.gson.annotations.SerializedName;

public class PersonalContact {

	@SerializedName("personalId")
	public String personalId;

	@SerializedName("email")
	public String email;

	public String getEmail() {
		return email;
	}

	public String getPersonalId() {
		return personalId;
	}
}
