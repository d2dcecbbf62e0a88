/*
 * Gson reads a withdrawal permission flag under canWithdrawal and a nested VelvotoStatus object
 * under status.
 */
package app.velvoto.status;

import com.google.gson.annotations.SerializedName;

public class VelvotoStatusResponse{

	@SerializedName("canWithdrawal")
	public boolean canWithdrawal;

	@SerializedName("status")
	public VelvotoStatus status;

	public void setCanWithdrawal(boolean canWithdrawal){
		this.canWithdrawal = canWithdrawal;
	}

	public boolean isCanWithdrawal() {
		return canWithdrawal;
	}

	@Override
 	public String toString(){
		// Nests the status text: a name x with value 2 gives status = 'Status{name = 'x',value =
		// '2'}', and a null status gives status = 'null'.
		return 
			"ResponseCheckStatusVelvoto{" + 
			"can_withdrawal = '" + canWithdrawal + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	public void setStatus(VelvotoStatus status){
		this.status = status;
	}

	public VelvotoStatus getStatus(){
		return status;
	}
}
