/*
 * Holds a member number and a card number read from the keys memberNo and cardNo.
 */
package app.member.register.model;

import com.google.gson.annotations.SerializedName;

public class CardResponse{

	/**
	 * The field name differs from its key, memberNo. The annotation pins the key, so renaming the
	 * field doesn't change the JSON.
	 */
	@SerializedName("memberNo")
	public String member_no;

	@SerializedName("cardNo")
	public String cardNo;

	public void setCardNo(String cardNo){
		this.cardNo = cardNo;
	}

	public void setMemberNo(String member_no){
		this.member_no = member_no;
	}

	@Override
 	public String toString(){
		return 
			"ResponseBody{" + 
			"memberNo = '" + member_no + '\'' + 
			",cardNo = '" + cardNo + '\'' + 
			"}";
		}

	public String getCardNo(){
		return cardNo;
	}

	public String getMemberNo(){
		return member_no;
	}
}
