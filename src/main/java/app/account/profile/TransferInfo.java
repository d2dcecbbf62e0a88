/*
 * Pairs a double amount with a toMobile String under matching JSON keys.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class TransferInfo{

	@SerializedName("amount")
	public double amount;

	@SerializedName("toMobile")
	public String toMobile;

	public void setAmount(double amount){
		this.amount = amount;
	}

	public String getToMobile(){
		return toMobile;
	}

	/**
	 * The amount prints through Java's double formatting, so 100 shows as '100.0'.
	 */
	@Override
 	public String toString(){
		return 
			"TransferInfo{" + 
			"amount = '" + amount + '\'' + 
			",toMobile = '" + toMobile + '\'' + 
			"}";
		}

	public double getAmount(){
		return amount;
	}

	public void setToMobile(String toMobile){
		this.toMobile = toMobile;
	}
}
