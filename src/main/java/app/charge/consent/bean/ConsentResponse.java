/*
 * Holds the server's JSON envelope for the consent list call, filled by Gson through the
 * @SerializedName keys. Outcome fields (success, resultCode) sit beside loosely typed diagnostic
 * fields, and the items are reached through result and then ConsentListResult.getConsentLists,
 * each step of which can be null when the JSON omits it.
 */
package app.charge.consent.bean;

import com.google.gson.annotations.SerializedName;

public class ConsentResponse{

	@SerializedName("timeStamp")
	public long timeStamp;

	/**
	 * E.g. a body of {"success":true,"result":{}} leaves this field set but its getConsentLists()
	 * null, so both levels need a check before iterating.
	 */
	@SerializedName("result")
	public ConsentListResult result;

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

	@SerializedName("success")
	public boolean success;

	/**
	 * Kept as text, so codes compare as strings with equals; a missing key leaves null.
	 */
	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("header")
	public Object header;

	@SerializedName("serverError")
	public Object serverError;

	/**
	 * Object like the other diagnostic fields, so a JSON string arrives as a String and a nested
	 * object as a map.
	 */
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

	public void setPath(Object object){
		this.path = object;
	}

	public Object getPath(){
		return path;
	}

	public Object getRequestBody(){
		return requestBody;
	}

	public ConsentListResult getResult(){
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

	public void setResult(ConsentListResult result){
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

	/**
	 * Dumps every envelope field on one line for logs; result is printed through
	 * ConsentListResult.toString, which prints each item through ConsentItem.toString, so one call
	 * can produce long output for a big list.
	 */
	@Override
 	public String toString(){
		return 
			"ConsentResponse{" + 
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
}
