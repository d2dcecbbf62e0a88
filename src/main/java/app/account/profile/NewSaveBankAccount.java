/*
 * Request body for saving a bank account: a numeric bank id, the account name and number, and two
 * file path strings. Gson writes these out under the annotated keys.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class NewSaveBankAccount{

	/**
	 * Primitive int, so an unset bankId is sent as 0 rather than being left out.
	 */
	@SerializedName("bankId")
	public int bankId;

	@SerializedName("accountName")
	public String accountName;

	@SerializedName("accountNo")
	public String accountNo;

	/**
	 * Gson leaves null fields out of the JSON by default, so an unset path is simply absent from
	 * the request.
	 */
	@SerializedName("pathFilePersonalId")
	public String pathFilePersonalId;

	@SerializedName("pathFileBankAccount")
	public String pathFileBankAccount;

	public void setAccountName(String accountName){
		this.accountName = accountName;
	}

	public void setBankId(int bankId){
		this.bankId = bankId;
	}

	public int getBankId(){
		return bankId;
	}

	public String getPathFileBankAccount(){
		return pathFileBankAccount;
	}

	public String getPathFilePersonalId(){
		return pathFilePersonalId;
	}

	@Override
	public String toString(){
		return
			"NewSaveBankAccount{" +
			"bankId = '" + bankId + '\'' +
			",accountName = '" + accountName + '\'' +
			",accountNo = '" + accountNo + '\'' +
			",pathFilePersonalId = '" + pathFilePersonalId + '\'' +
			",pathFileBankAccount = '" + pathFileBankAccount + '\'' +
			"}";
		}

	public String getAccountName(){
		return accountName;
	}

	public String getAccountNo(){
		return accountNo;
	}

	public void setPathFilePersonalId(String pathFilePersonalId){
		this.pathFilePersonalId = pathFilePersonalId;
	}

	public void setAccountNo(String accountNo){
		this.accountNo = accountNo;
	}

	public void setPathFileBankAccount(String pathFileBankAccount){
		this.pathFileBankAccount = pathFileBankAccount;
	}
}
