/*
 * Carries one phone number, which Gson sends under the key mobilePhoneNo as it was given.
 */
package app.api.otp;

import com.google.gson.annotations.SerializedName;

public class MobilePhoneRequest {

	@SerializedName("mobilePhoneNo")
	public String mobilePhoneNo;

	public MobilePhoneRequest(String mobilePhoneNo) {
		this.mobilePhoneNo = mobilePhoneNo;
	}

}
