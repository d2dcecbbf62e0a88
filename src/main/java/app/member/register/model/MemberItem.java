/*
 * Holds one member record: its cards, Thai and English first and last names, a status and a
 * membership marker. Every field except the card list is a String. No field has @SerializedName,
 * so any JSON mapping keys them by field name. All of them stay null until set or filled.
 */
package app.member.register.model;

import java.util.List;

public class MemberItem{

	public List<CardItem> cards;

	public String memberFirstNameEng;

	public String memberLastNameEng;

	public String memberStatus;

	/**
	 * A String rather than a boolean, so callers compare its text; its getter is getIsMember.
	 */
	public String isMember;

	public String memberFirstNameThai;

	public String memberLastNameThai;

	public void setCards(List<CardItem> cards){
		this.cards = cards;
	}

	public void setMemberFirstNameEng(String memberFirstNameEng){
		this.memberFirstNameEng = memberFirstNameEng;
	}

	public String getMemberFirstNameEng(){
		return memberFirstNameEng;
	}

	public void setMemberLastNameEng(String memberLastNameEng){
		this.memberLastNameEng = memberLastNameEng;
	}

	public String getMemberLastNameEng(){
		return memberLastNameEng;
	}

	public void setMemberStatus(String memberStatus){
		this.memberStatus = memberStatus;
	}

	public String getMemberStatus(){
		return memberStatus;
	}

	public List<CardItem> getCards(){
		return cards;
	}

	public String getIsMember(){
		return isMember;
	}

	public void setMemberFirstNameThai(String memberFirstNameThai){
		this.memberFirstNameThai = memberFirstNameThai;
	}

	public String getMemberFirstNameThai(){
		return memberFirstNameThai;
	}

	public void setMemberLastNameThai(String memberLastNameThai){
		this.memberLastNameThai = memberLastNameThai;
	}

	public String getMemberLastNameThai(){
		return memberLastNameThai;
	}

	public void setIsMember(String isMember) {
		this.isMember = isMember;
	}

	@Override
 	public String toString(){
		// The card list prints through List.toString, which calls CardItem.toString on each entry.
		// For example, one card of type A and number 1 gives cards = '[CardsItem{cardType =
		// 'A',cardNo = '1'}]', and a null list gives cards = 'null'.
		return 
			"MembersItem{" + 
			"cards = '" + cards + '\'' + 
			",memberFirstNameEng = '" + memberFirstNameEng + '\'' + 
			",memberLastNameEng = '" + memberLastNameEng + '\'' + 
			",memberStatus = '" + memberStatus + '\'' + 
			",isMember = '" + isMember + '\'' +
			",memberFirstNameThai = '" + memberFirstNameThai + '\'' + 
			",memberLastNameThai = '" + memberLastNameThai + '\'' + 
			"}";
		}
}
