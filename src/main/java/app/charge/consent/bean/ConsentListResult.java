/*
 * Wraps the list of ConsentItem entries that ConsentResponse carries as its result; consentLists
 * stays null when the JSON lacks that key.
 */
package app.charge.consent.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConsentListResult {

	@SerializedName("consentLists")
	public ArrayList<ConsentItem> consentLists;

	public void setConsentLists(ArrayList<ConsentItem> consentLists){
		this.consentLists = consentLists;
	}

	@Override
 	public String toString(){
		return 
			"ChargerLocationResult{" +
			"consentLists = '" + consentLists + '\'' + 
			"}";
		}

	public ArrayList<ConsentItem> getConsentLists(){
		return consentLists;
	}
}
