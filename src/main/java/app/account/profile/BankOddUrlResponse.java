/*
 * Reply envelope whose result is a plain string, filled by Gson and also settable field by field.
 * Every field is public and annotated, so Gson writes the fields directly without calling the
 * setters. The getters and toString read those same fields. Fields typed Object keep whatever JSON
 * shape arrives.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class BankOddUrlResponse{

	/**
	 * Primitive long, so an absent "timeStamp" reads as 0 rather than null.
	 */
	@SerializedName("timeStamp")
	public long timeStamp;

	/**
	 * The only payload field typed String here, so a JSON object under "result" fails to decode
	 * into it.
	 */
	@SerializedName("result")
	public String result;

	/**
	 * With Gson an Object field becomes a String, Double, Boolean, list, map or null, depending on
	 * the JSON. For example, "path": 5 ends up as the Double 5.0.
	 */
	@SerializedName("path")
	public Object path;

	@SerializedName("developerMessage")
	public Object developerMessage;

	@SerializedName("errorDescription")
	public Object errorDescription;

	@SerializedName("method")
	public String method;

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

	public void setResult(String result){
		this.result = result;
	}

	public void setResultCode(String resultCode){
		this.resultCode = resultCode;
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

	public String getResult(){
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
	 * Joins every field into one line with each value in single quotes. A null field appears as
	 * 'null', and success appears as 'true' or 'false'.
	 */
	@Override
	public String toString(){
		return
				"GetBankOddUrlModel{" +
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

	public void setDeveloperMessage(Object developerMessage){
		this.developerMessage = developerMessage;
	}

	public void setErrorDescription(Object errorDescription){
		this.errorDescription = errorDescription;
	}

	public void setHeader(Object header){
		this.header = header;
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

	public Object getDeveloperMessage(){
		return developerMessage;
	}

	public Object getErrorDescription(){
		return errorDescription;
	}

	public Object getHeader(){
		return header;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}
}
