/*
 * Result of a card payment call. responseBody holds the card response, integrationStatusCode and
 * refCode are strings, and the two error messages are plain Object. toString joins all five fields
 * for logging.
 */
package app.member.register.model;

import com.google.gson.annotations.SerializedName;

public class PaymentResult {
    @SerializedName("responseBody")
    public CardResponse responseBody;

    @SerializedName("integrationStatusCode")
    public String integrationStatusCode;

    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a string stays a String, an
     * object becomes a map, and a number becomes a Double.
     */
    @SerializedName("integrationErrorMessage")
    public Object integrationErrorMessage;

    @SerializedName("displayErrorMessage")
    public Object displayErrorMessage;

    @SerializedName("refCode")
    public String refCode;

    public void setResponseBody(CardResponse responseBody) {
        this.responseBody = responseBody;
    }

    /**
     * The accessor names drop the JSON prefixes. setErrorMessage and getErrorMessage act on
     * integrationErrorMessage, while setDisplayMessage and getDisplayMessage act on
     * displayErrorMessage.
     */
    public void setErrorMessage(Object integrationErrorMessage) {
        this.integrationErrorMessage = integrationErrorMessage;
    }

    public String getIntegrationStatusCode() {
        return integrationStatusCode;
    }

    public String getRefCode() {
        return refCode;
    }

    public CardResponse getResponseBody() {
        return responseBody;
    }

    /**
     * responseBody is printed through its own toString, and a null field prints as null.
     */
    @Override
    public String toString() {
        return
                "Result{" +
                        "responseBody=" + responseBody +
                        ", integrationStatusCode='" + integrationStatusCode + '\'' +
                        ", integrationErrorMessage=" + integrationErrorMessage +
                        ", displayErrorMessage=" + displayErrorMessage +
                        ", refCode='" + refCode + '\'' +
                        '}';
    }

    public void setIntegrationStatusCode(String integrationStatusCode) {
        this.integrationStatusCode = integrationStatusCode;
    }

    public Object getErrorMessage() {
        return integrationErrorMessage;
    }

    public void setDisplayMessage(Object displayErrorMessage) {
        this.displayErrorMessage = displayErrorMessage;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public Object getDisplayMessage() {
        return displayErrorMessage;
    }
}
