/*
 * Reply to an unbinding request; its result stays a raw Object and its message is a String. Gson
 * fills the public fields by the annotated keys. The setters and getters only read or write those
 * fields, and toString prints them all.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class UnbindingAccountResponse{

	/**
	 * Primitive long, so an absent key leaves 0.
	 */
	@SerializedName("timeStamp")
	public long timeStamp;

	/**
	 * Being Object, the result takes the JSON shape: true gives a Boolean, 1 gives the Double 1.0,
	 * an object gives a map, and null stays null.
	 */
	@SerializedName("result")
	public Object result;

	@SerializedName("path")
	public Object path;

	/**
	 * Typed Object, so text arrives as a String and structured details arrive as a map.
	 */
	@SerializedName("developerMessage")
	public Object developerMessage;

	@SerializedName("errorDescription")
	public Object errorDescription;

	@SerializedName("method")
	public String method;

	@SerializedName("requestBody")
	public Object requestBody;

	/**
	 * Stays false when the key is missing.
	 */
	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("header")
	public Object header;

	@SerializedName("serverError")
	public Object serverError;

	/**
	 * Typed String here, unlike the Object-typed fields, so a JSON object under "message" makes
	 * decoding fail.
	 */
	@SerializedName("message")
	public String message;

	public void setTimeStamp(long timeStamp){
		this.timeStamp = timeStamp;
	}

	public void setErrorDescription(Object errorDescription){
		this.errorDescription = errorDescription;
	}

	public void setResultCode(String resultCode){
		this.resultCode = resultCode;
	}

	public void setPath(Object path){
		this.path = path;
	}

	public String getMethod(){
		return method;
	}

	public void setResult(Object result){
		this.result = result;
	}

	public Object getRequestBody(){
		return requestBody;
	}

	public Object getResult(){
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
	 * Prints each value in single quotes. A null result shows as result = 'null', and a numeric
	 * result of 1 shows as '1.0'.
	 */
	@Override
	public String toString(){
		return
				"UnbindingAccountResponse{" +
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

	public Object getErrorDescription(){
		return errorDescription;
	}

	public void setHeader(Object header){
		this.header = header;
	}

	public String getMessage(){
		return message;
	}

	public void setRequestBody(Object requestBody){
		this.requestBody = requestBody;
	}

	public Object getPath(){
		return path;
	}

	public void setServerError(Object serverError){
		this.serverError = serverError;
	}

	public Object getDeveloperMessage(){
		return developerMessage;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public Object getHeader(){
		return header;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public void setMessage(String message){
		this.message = message;
	}
}
