/*
 * Carries an OTP login check: the phone number, the OTP code, the reference code it answers, and
 * the device ID, platform and device token. Gson sends each one under a key equal to its field
 * name. The constructor sets all six at once, and each setter can replace a single field before
 * the object is sent.
 */
package app.api.otp;

import com.google.gson.annotations.SerializedName;

public class ValidateOtpLoginRequest {

	@SerializedName("mobilePhoneNo")
	public String mobilePhoneNo;

	@SerializedName("otpCode")
	public String otpCode;

	@SerializedName("refCode")
	public String refCode;

	@SerializedName("deviceId")
	public String deviceId;

	@SerializedName("platform")
	public String platform;

	@SerializedName("deviceToken")
	public String deviceToken;

	/**
	 * The six strings are assigned by position, so swapping two arguments still compiles but sends
	 * the wrong values.
	 */
	public ValidateOtpLoginRequest(String mobilePhoneNo, String otpCode, String refCode, String deviceId, String platform, String deviceToken) {
		this.mobilePhoneNo = mobilePhoneNo;
		this.otpCode = otpCode;
		this.refCode = refCode;
		this.deviceId = deviceId;
		this.platform = platform;
		this.deviceToken = deviceToken;
	}

	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}

	public void setDeviceToken(String deviceToken){
		this.deviceToken = deviceToken;
	}

	public void setMobilePhoneNo(String mobilePhoneNo){
		this.mobilePhoneNo = mobilePhoneNo;
	}

	public void setOtpCode(String otpCode){
		this.otpCode = otpCode;
	}

	public void setPlatform(String platform){
		this.platform = platform;
	}

	public void setRefCode(String refCode){
		this.refCode = refCode;
	}

	@Override
 	public String toString(){
		// Log text starts with ValidateOTPLogin rather than the class name and shows each field as
		// stored, so a null field appears as, e.g., mobilePhoneNo = 'null'.
		return 
			"ValidateOTPLogin{" + 
			"mobilePhoneNo = '" + mobilePhoneNo + '\'' + 
			",otpCode = '" + otpCode + '\'' + 
			",refCode = '" + refCode + '\'' + 
			",deviceId = '" + deviceId + '\'' + 
			",platform = '" + platform + '\'' + 
			",deviceToken = '" + deviceToken + '\'' + 
			"}";
		}

	public String getDeviceId(){
		return deviceId;
	}

	public String getDeviceToken(){
		return deviceToken;
	}

	public String getMobilePhoneNo(){
		return mobilePhoneNo;
	}

	public String getOtpCode(){
		return otpCode;
	}

	public String getPlatform(){
		return platform;
	}

	public String getRefCode(){
		return refCode;
	}
}
