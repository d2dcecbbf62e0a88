package app.api.otp;

import com.google.gson.annotations.SerializedName;

/**
 * OTP check body for member/validateOTPByPhone and member/validateOTPBySession: the phone the OTP
 * was sent to, the refCode returned with it and the code the user typed.
 */
public class OtpValidateRequest {

	@SerializedName("mobilePhoneNo")
	public String mobilePhoneNo;

	@SerializedName("refCode")
	public String refCode;

	@SerializedName("otpCode")
	public String otpCode;

	public OtpValidateRequest(String mobilePhoneNo, String refCode, String otpCode) {
		this.mobilePhoneNo = mobilePhoneNo;
		this.refCode = refCode;
		this.otpCode = otpCode;
	}
}
