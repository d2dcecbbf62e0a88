package app.member.register.model;

/**
 * Has no annotations, so the JSON keys are exactly "cardType" and "cardNo".
 */
public class CardItem{

	public String cardType;

	public String cardNo;

	public void setCardType(String cardType){
		this.cardType = cardType;
	}

	public void setCardNo(String cardNo){
		this.cardNo = cardNo;
	}

	@Override
 	public String toString(){
		return 
			"CardsItem{" + 
			"cardType = '" + cardType + '\'' + 
			",cardNo = '" + cardNo + '\'' + 
			"}";
		}

	public String getCardNo(){
		return cardNo;
	}

	public String getCardType(){
		return cardType;
	}
}
