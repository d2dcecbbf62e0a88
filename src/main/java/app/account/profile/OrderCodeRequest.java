/*
 * Wraps one order code so Gson writes it as a JSON object with a single orderCode key.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class OrderCodeRequest{

	@SerializedName("orderCode")
	public String orderCode;

	public OrderCodeRequest(String orderCode) {
		this.orderCode = orderCode;
	}
}
