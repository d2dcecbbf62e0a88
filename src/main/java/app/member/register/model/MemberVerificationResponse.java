/*
 * Holds a member verification reply: a PaymentResult payload, a path, an error description, a
 * success flag and a result code, which Gson binds from the annotated keys. Each field also has a
 * setter, so a reply can be built or changed in code as well as parsed.
 */
package app.member.register.model;

import com.google.gson.annotations.SerializedName;

public class MemberVerificationResponse{

	@SerializedName("result")
	public PaymentResult result;

	@SerializedName("path")
	public String path;

	@SerializedName("errorDescription")
	public String errorDescription;

	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	public void setResult(PaymentResult result){
		this.result = result;
	}

	public void setPath(String path){
		this.path = path;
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

	@Override
 	public String toString(){
		// success prints inside quotes like the strings, e.g. success = 'false'; result uses
		// PaymentResult's own toString.
		return 
			"ResponseVerificationMember{" + 
			"result = '" + result + '\'' + 
			",path = '" + path + '\'' + 
			",errorDescription = '" + errorDescription + '\'' + 
			",success = '" + success + '\'' + 
			",resultCode = '" + resultCode + '\'' + 
			"}";
		}

	public void setErrorDescription(String errorDescription){
		this.errorDescription = errorDescription;
	}

	public String getPath(){
		return path;
	}

	public void setResultCode(String resultCode){
		this.resultCode = resultCode;
	}

	public String getErrorDescription(){
		return errorDescription;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}
}
