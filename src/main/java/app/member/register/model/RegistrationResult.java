/*
 * Holds a registration reply: a PaymentResult payload, an error description, a success flag and a
 * result code. It has no annotations, so any JSON mapping uses the field names as keys. Unlike
 * RegisterResponse it has no developerMessage, and success reads false until set.
 */
package app.member.register.model;

public class RegistrationResult{
	public PaymentResult result;
	public String errorDescription;
	public boolean success;
	public String resultCode;

	public void setResult(PaymentResult result){
		this.result = result;
	}

	public PaymentResult getResult(){
		return result;
	}
	public String getResultCode(){
		return resultCode;
	}

	public boolean isSuccess() {
		return success;
	}

	@Override
 	public String toString(){
		// success prints inside quotes like the strings, e.g. success = 'true'.
		return 
			"ResponseRegistration{" + 
			"result = '" + result + '\'' + 
			",errorDescription = '" + errorDescription + '\'' + 
			",success = '" + success + '\'' + 
			",resultCode = '" + resultCode + '\'' + 
			"}";
		}

	public void setErrorDescription(String errorDescription){
		this.errorDescription = errorDescription;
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
