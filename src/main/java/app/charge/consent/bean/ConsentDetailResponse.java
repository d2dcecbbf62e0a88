/*
 * Holds the JSON envelope the server returns for one consent record, which Gson fills field by
 * field through the @SerializedName keys. The success flag and resultCode describe the outcome,
 * while the payload sits in result as a single ConsentItem; the other envelope fields are kept as
 * Object because their JSON shape is not fixed here.
 */
package app.charge.consent.bean;

import com.google.gson.annotations.SerializedName;

public class ConsentDetailResponse {

	@SerializedName("timeStamp")
	public long timeStamp;

	/**
	 * Stays null when the JSON omits the result key or sends null there, so read the item only
	 * after checking for null.
	 */
	@SerializedName("result")
	public ConsentItem result;

	/**
	 * Typed as Object, so Gson stores whatever JSON arrives: a string stays a String, a number
	 * becomes a Double and a nested object becomes a map, which callers must cast by hand.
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
	 * A primitive, so an absent key reads as false rather than null, and a missing flag looks the
	 * same as a failed call.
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

	public void setPath(Object object){
		this.path = object;
	}

	public Object getPath(){
		return path;
	}

	public Object getRequestBody(){
		return requestBody;
	}

	public ConsentItem getResult(){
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

	public void setResult(ConsentItem result){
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
