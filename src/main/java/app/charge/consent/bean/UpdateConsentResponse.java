/*
 * Holds the server's JSON envelope for a consent update, filled by Gson through the
 * @SerializedName keys. Unlike the other consent envelopes, the payload here is a bare boolean in
 * result, read through isResult, beside the success flag and string resultCode; the other fields
 * are loosely typed diagnostics.
 */
package app.charge.consent.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateConsentResponse {

	/**
	 * Kept as a long with no unit stated here; an absent key reads as 0.
	 */
	@SerializedName("timeStamp")
	public long timeStamp;

	/**
	 * A primitive boolean: when the JSON omits result or sends null, Gson leaves it at false, so
	 * isResult() cannot tell a false answer from a missing one.
	 */
	@SerializedName("result")
	public boolean result;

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
	 * Separate from result; a body such as {"success":true,"result":false} gives isSuccess() true
	 * and isResult() false, so callers that need the update to have taken effect check both.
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

	public String getResultCode(){
		return resultCode;
	}

	public Object getServerError(){
		return serverError;
	}

	public long getTimeStamp(){
		return timeStamp;
	}

	public boolean isResult(){
		return result;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setResult(boolean result){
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

	public void setSuccess(boolean success){
		this.success = success;
	}

	public Object getDeveloperMessage(){
		return developerMessage;
	}

	public void setResultCode(String resultCode){
		this.resultCode = resultCode;
	}

	public void setMethod(String method){
		this.method = method;
	}

	/**
	 * Prints all twelve fields on one line for logs; booleans and the timestamp are quoted like
	 * text, e.g. success = 'true'.
	 */
	@Override
 	public String toString(){
		return 
			"UpdateConsentResponse{" + 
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
