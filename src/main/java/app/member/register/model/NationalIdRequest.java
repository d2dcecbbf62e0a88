/*
 * Sends one national ID under the key nationalID, with a capital ID. The constructor sets it, and
 * setNationalId can replace it.
 */
package app.member.register.model;

import com.google.gson.annotations.SerializedName;

public class NationalIdRequest {

	@SerializedName("nationalID")
	public String nationalId;

	public NationalIdRequest(String nationalId) {
		this.nationalId = nationalId;
	}

	public String getNationalId() {
		return nationalId;
	}

	public void setNationalId(String nationalId) {
		this.nationalId = nationalId;
	}

}
