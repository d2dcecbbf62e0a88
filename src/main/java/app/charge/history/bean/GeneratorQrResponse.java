/*
 * Holds the server's JSON envelope for a QR generation call, filled by Gson through the
 * @SerializedName keys. The payload arrives as plain text in result, and unlike the consent
 * envelopes most diagnostic fields here are typed String, so a JSON object sent in one of them
 * makes Gson throw during parsing, while requestBody and header, typed Object, accept any shape.
 */
package app.charge.history.bean;

import com.google.gson.annotations.SerializedName;

public class GeneratorQrResponse {

	@SerializedName("timeStamp")
	public long timeStamp;

	/**
	 * The payload is kept as a raw string; nothing here checks or decodes it, and it is null when
	 * absent.
	 */
	@SerializedName("result")
	public String result;

	@SerializedName("path")
	public String path;

	@SerializedName("developerMessage")
	public String developerMessage;

	@SerializedName("errorDescription")
	public String errorDescription;

	@SerializedName("method")
	public String method;

	@SerializedName("requestBody")
	public Object requestBody;

	/**
	 * Primitive, so a missing key reads as false.
	 */
	@SerializedName("success")
	public boolean success;

	@SerializedName("resultCode")
	public String resultCode;

	@SerializedName("header")
	public Object header;

	@SerializedName("serverError")
	public String serverError;

	@SerializedName("message")
	public String message;

	public void setTimeStamp(long timeStamp){
		this.timeStamp = timeStamp;
	}

	public void setErrorDescription(String errorDescription){
		this.errorDescription = errorDescription;
	}

	public Object getHeader(){
		return header;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public void setPath(String path){
		this.path = path;
	}

	public void setResult(String result){
		this.result = result;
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

	public String getServerError(){
		return serverError;
	}

	public long getTimeStamp(){
		return timeStamp;
	}

	public boolean isSuccess(){
		return success;
	}

	/**
	 * Dumps every field on one line for logs under the label GeneratorQRResponse, with each value
	 * quoted, e.g. success = 'false'; result is printed whole, so long payloads make long log
	 * lines.
	 */
	@Override
 	public String toString(){
		return 
			"GeneratorQRResponse{" + 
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

	public void setDeveloperMessage(String developerMessage){
		this.developerMessage = developerMessage;
	}

	public String getErrorDescription(){
		return errorDescription;
	}

	public void setMessage(String message){
		this.message = message;
	}

	/**
	 * Returns the String field through an Object return type, so callers that need text must cast
	 * or call toString.
	 */
	public Object getMessage(){
		return message;
	}

	public String getMethod(){
		return method;
	}

	public String getPath(){
		return path;
	}

	public void setResultCode(String resultCode){
		this.resultCode = resultCode;
	}

	public void setServerError(String serverError){
		this.serverError = serverError;
	}

	public String getDeveloperMessage(){
		return developerMessage;
	}

	public void setRequestBody(Object requestBody){
		this.requestBody = requestBody;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public void setHeader(Object header){
		this.header = header;
	}
}
