/*
 * Asks for a registration OTP by sending the mobile number, personal ID and foreigner flag under
 * the keys mobilePhoneNo, personalID and foreigner.
 */
package app.member.register.model;

import com.google.gson.annotations.SerializedName;

public class SendOtpRegisterRequest {

	@SerializedName("mobilePhoneNo")
	public String mobilePhoneNo;

	@SerializedName("personalID")
	public String personalId;

	/**
	 * Set only by the constructor; unlike the two string fields, it has no setter.
	 */
	@SerializedName("foreigner")
	public boolean foreigner;

	public SendOtpRegisterRequest(String mobilePhoneNo, String personalId, boolean foreigner) {
		this.mobilePhoneNo = mobilePhoneNo;
		this.personalId = personalId;
		this.foreigner = foreigner;
	}

	public void setMobilePhoneNo(String mobilePhoneNo) {
		this.mobilePhoneNo = mobilePhoneNo;
	}

	public void setPersonalId(String personalId) {
		this.personalId = personalId;
	}

	public boolean isForeigner() {
		return foreigner;
	}

	@Override
	public String toString(){
		// Leaves the foreigner flag out of the log text and labels the output NewSendOtpRegister.
		return
			"NewSendOtpRegister{" +
			"mobilePhoneNo = '" + mobilePhoneNo + '\'' +
			",personalID = '" + personalId + '\'' +
			"}";
		}

	public String getMobilePhoneNo(){
		return mobilePhoneNo;
	}

	public String getPersonalId(){
		return personalId;
	}
}
