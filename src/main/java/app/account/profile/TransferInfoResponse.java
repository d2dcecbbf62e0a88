/*
 * Reads a full reply envelope: success, resultCode and a long timeStamp, a BankAccountResult as
 * result, plus method, path, header, requestBody and several message fields. Each field has a
 * plain getter and setter that only read or replace it, and toString lists every field in
 * declaration order.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class TransferInfoResponse{

	/**
	 * A primitive long that stays 0 when the key is absent; TransferResponse keeps its timeStamp
	 * as a String instead.
	 */
	@SerializedName("timeStamp")
	public long timeStamp;

	@SerializedName("result")
	public BankAccountResult result;

	/**
	 * path, developerMessage, errorDescription, requestBody, header, serverError and message are
	 * Object, so their runtime type follows the JSON: String for text, Double for numbers, a map
	 * for objects, a list for arrays, or null.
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
	 * Primitive boolean: a missing success key reads as false.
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
	 * Every value is quoted, nulls print as 'null', and result prints through
	 * BankAccountResult.toString, whose label is Result.
	 */
	@Override
 	public String toString(){
		return 
			"TransferInfoResponse{" + 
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
