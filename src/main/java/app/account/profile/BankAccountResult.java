/*
 * Holds one bank-account record as Gson reads it from JSON, each field filled from the key named
 * in its @SerializedName. TransferInfoResponse carries it as its result, and it nests a BankInfo
 * and a Member. The getters and setters only read or replace the same public fields, with no
 * checks or conversions, so code may also use the fields directly.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class BankAccountResult{

	@SerializedName("accountName")
	public String accountName;

	@SerializedName("personalImageLink")
	public String personalImageLink;

	/**
	 * checkedNoteDescription, checkedNote, approvedNote and approvedNoteDescription are typed
	 * Object, so Gson stores whatever JSON type arrives: text becomes a String, a number a Double,
	 * an object a map and an array a list; callers must check the type before casting.
	 */
	@SerializedName("checkedNoteDescription")
	public Object checkedNoteDescription;

	@SerializedName("checkedNote")
	public Object checkedNote;

	@SerializedName("accountImageLink")
	public String accountImageLink;

	/**
	 * A String rather than a boolean, so Gson keeps the value as text and the class gives no
	 * particular value a meaning.
	 */
	@SerializedName("isApprove")
	public String isApprove;

	@SerializedName("bank")
	public BankInfo bank;

	@SerializedName("approvedNote")
	public Object approvedNote;

	@SerializedName("approvedNoteDescription")
	public Object approvedNoteDescription;

	@SerializedName("accountNo")
	public String accountNo;

	@SerializedName("member")
	public Member member;

	@SerializedName("documentStatus")
	public String documentStatus;

	/**
	 * A primitive int, so a missing or null id key leaves it at 0, which looks the same as a real
	 * id of 0.
	 */
	@SerializedName("id")
	public int id;

	public void setAccountImageLink(String accountImageLink){
		this.accountImageLink = accountImageLink;
	}

	public void setAccountName(String accountName){
		this.accountName = accountName;
	}

	public void setCheckedNote(Object checkedNote){
		this.checkedNote = checkedNote;
	}

	public void setCheckedNoteDescription(Object checkedNoteDescription){
		this.checkedNoteDescription = checkedNoteDescription;
	}

	public void setIsApprove(String isApprove){
		this.isApprove = isApprove;
	}

	public void setPersonalImageLink(String personalImageLink){
		this.personalImageLink = personalImageLink;
	}

	public Object getCheckedNote(){
		return checkedNote;
	}

	public Object getCheckedNoteDescription(){
		return checkedNoteDescription;
	}

	public String getDocumentStatus(){
		return documentStatus;
	}

	public int getId(){
		return id;
	}

	public String getIsApprove(){
		return isApprove;
	}

	public Member getMember(){
		return member;
	}

	public String getPersonalImageLink(){
		return personalImageLink;
	}

	/**
	 * Every value is wrapped in single quotes, null included, so an absent field prints as 'null';
	 * the label is Result, and bank and member print through their own toString.
	 */
	@Override
 	public String toString(){
		return 
			"Result{" + 
			"accountName = '" + accountName + '\'' + 
			",personalImageLink = '" + personalImageLink + '\'' + 
			",checkedNoteDescription = '" + checkedNoteDescription + '\'' + 
			",checkedNote = '" + checkedNote + '\'' + 
			",accountImageLink = '" + accountImageLink + '\'' + 
			",isApprove = '" + isApprove + '\'' + 
			",bank = '" + bank + '\'' + 
			",approvedNote = '" + approvedNote + '\'' + 
			",approvedNoteDescription = '" + approvedNoteDescription + '\'' + 
			",accountNo = '" + accountNo + '\'' + 
			",member = '" + member + '\'' + 
			",documentStatus = '" + documentStatus + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}

	public String getAccountImageLink(){
		return accountImageLink;
	}

	public String getAccountName(){
		return accountName;
	}

	public void setAccountNo(String accountNo){
		this.accountNo = accountNo;
	}

	public Object getApprovedNote(){
		return approvedNote;
	}

	public Object getApprovedNoteDescription(){
		return approvedNoteDescription;
	}

	public BankInfo getBank(){
		return bank;
	}

	public void setBank(BankInfo bank) {
		this.bank = bank;
	}

	public void setApprovedNoteDescription(Object approvedNoteDescription){
		this.approvedNoteDescription = approvedNoteDescription;
	}

	public String getAccountNo(){
		return accountNo;
	}

	public void setDocumentStatus(String documentStatus){
		this.documentStatus = documentStatus;
	}

	public void setApprovedNote(Object approvedNote){
		this.approvedNote = approvedNote;
	}

	public void setMember(Member member){
		this.member = member;
	}

	public void setId(int id){
		this.id = id;
	}
}
