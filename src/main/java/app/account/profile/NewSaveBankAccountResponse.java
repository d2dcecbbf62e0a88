/*
 * Reply to a bank account save, using the same envelope fields as the other responses here, with a
 * BankAccountResult as its payload. Gson fills the public fields directly. The setters and getters
 * read and write those same fields and add no checks.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class NewSaveBankAccountResponse{

	/**
	 * Primitive long, so a missing key leaves 0.
	 */
	@SerializedName("timeStamp")
	public long timeStamp;

	/**
	 * Decoded into a BankAccountResult. It is null when the key is missing or null, so check it
	 * before use.
	 */
	@SerializedName("result")
	public BankAccountResult result;

	@SerializedName("path")
	public Object path;

	/**
	 * Typed Object, so a text message arrives as a String but a JSON object arrives as a map.
	 */
	@SerializedName("developerMessage")
	public Object developerMessage;

	@SerializedName("errorDescription")
	public Object errorDescription;

	@SerializedName("method")
	public String method;

	/**
	 * Whatever JSON arrives here keeps its raw shape as a String, Double, Boolean, list or map.
	 */
	@SerializedName("requestBody")
	public Object requestBody;

	/**
	 * Stays false when the key is absent.
	 */
	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("header")
	public Object header;

	@SerializedName("serverError")
	public Object serverError;

	@SerializedName("message")
	public Object message;

	public void setTimeStamp(long timeStamp){
		this.timeStamp = timeStamp;
	}

	public void setErrorDescription(Object errorDescription){
		this.errorDescription = errorDescription;
	}

	public void setHeader(Object header){
		this.header = header;
	}

	public void setMessage(Object message){
		this.message = message;
	}

	public void setPath(Object path){
		this.path = path;
	}

	public Object getPath(){
		return path;
	}

	public Object getRequestBody(){
		return requestBody;
	}

	public BankAccountResult getResult(){
		return result;
	}

	public String getResultCode(){
		return resultCode;
	}

	public Object getServerError(){
		return serverError;
	}

	public long getTimeStamp(){
		return timeStamp;
	}

	public boolean isSuccess(){
		return success;
	}

	/**
	 * Prints the result through BankAccountResult's own toString, so that part of the output
	 * depends on that class. Null fields print as 'null'.
	 */
	@Override
	public String toString(){
		return
				"NewSaveBankAccountResponse{" +
				"timeStamp = '" + timeStamp + '\'' +
				",result = '" + result + '\'' +
				",path = '" + path + '\'' +
				",developerMessage = '" + developerMessage + '\'' +
				",errorDescription = '" + errorDescription + '\'' +
				",method = '" + method + '\'' +
				",requestBody = '" + requestBody + '\'' +
				",success = '" + success + '\'' +
				",resultCode = '" + resultCode + '\'' +
				",header = '" + header + '\'' +
				",serverError = '" + serverError + '\'' +
				",message = '" + message + '\'' +
				"}";
		}

	public void setResult(BankAccountResult result){
		this.result = result;
	}

	public Object getErrorDescription(){
		return errorDescription;
	}

	public Object getHeader(){
		return header;
	}

	public Object getMessage(){
		return message;
	}

	public String getMethod(){
		return method;
	}

	public void setRequestBody(Object requestBody){
		this.requestBody = requestBody;
	}

	public void setServerError(Object serverError){
		this.serverError = serverError;
	}

	public void setDeveloperMessage(Object developerMessage){
		this.developerMessage = developerMessage;
	}

	public void setResultCode(String resultCode){
		this.resultCode = resultCode;
	}

	public Object getDeveloperMessage(){
		return developerMessage;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}
}
