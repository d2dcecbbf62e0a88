/*
 * Bundles a personal ID, an email and a foreigner flag for Gson to send under the keys personalId,
 * email and foreigner.
 */
package app.api.otp;

import com.google.gson.annotations.SerializedName;

public class PersonalInfoRequest {

	@SerializedName("personalId")
	public String personalId;

	@SerializedName("email")
	public String email;

	/**
	 * A primitive, so Gson always writes it, as false unless the constructor was given true.
	 */
	@SerializedName("foreigner")
	public boolean foreigner;

	public PersonalInfoRequest(String personalId, String email, boolean foreigner) {
		this.personalId = personalId;
		this.email = email;
		this.foreigner = foreigner;
	}

	public String getEmail() {
		return email;
	}

	public String getPersonalId() {
		return personalId;
	}

	public boolean isForeigner() {
		return foreigner;
	}
}
