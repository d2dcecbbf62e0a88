/*
 * Holds a member sign-up payload: the password, personal ID, OTP code with its reference code,
 * country, birth date, foreigner flag, names, phone, email and a list of consent TopicsItem
 * entries. Gson maps each field to its annotated key. The class is Serializable, so instances can
 * also be written with Java object serialization. There is no constructor with arguments, so
 * fields are filled one at a time through the setters.
 */
package app.member.register;

import com.calmeria.boonterm.becharger.service.consent.bean.TopicsItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RegisterRequest implements Serializable{

	@SerializedName("password")
	public String password;

	/**
	 * The wire key is personalID, with a capital ID, not the field name; NewRegisterData and
	 * SendOtpRegisterRequest use the same key.
	 */
	@SerializedName("personalID")
	public String personalId;

	@SerializedName("refCode")
	public String refCode;

	@SerializedName("otpCode")
	public String otpCode;

	@SerializedName("countryId")
	public String countryId;

	/**
	 * The key is birthDate here, while NewRegisterData uses birthdate, so one JSON body can't fill
	 * this field in both classes.
	 */
	@SerializedName("birthDate")
	public String birthDate;

	/**
	 * A primitive, so an unset flag is sent as false.
	 */
	@SerializedName("foreigner")
	public boolean foreigner;

	/**
	 * Null until setTopics is called; the list is stored by reference, so later changes to it show
	 * up in this request.
	 */
	@SerializedName("topics")
	public List<TopicsItem> topics;

	@SerializedName("firstName")
	public String firstName;

	@SerializedName("lastName")
	public String lastName;

	@SerializedName("mobilePhoneNo")
	public String mobilePhoneNo;

	@SerializedName("email")
	public String email;

	public void setTopics(List<TopicsItem> topics){
		this.topics = topics;
	}

	public void setCountryId(String countryId){
		this.countryId = countryId;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public void setMobilePhoneNo(String mobilePhoneNo){
		this.mobilePhoneNo = mobilePhoneNo;
	}

	public void setOtpCode(String otpCode){
		this.otpCode = otpCode;
	}

	public void setPassword(String password){
		this.password = password;
	}

	public void setPersonalId(String personalId){
		this.personalId = personalId;
	}

	public void setRefCode(String refCode){
		this.refCode = refCode;
	}

	public List<TopicsItem> getTopics() {
		return topics;
	}

	public boolean isForeigner() {
		return foreigner;
	}

	public void setForeigner(boolean foreigner) {
		this.foreigner = foreigner;
	}

	public String getCountryId(){
		return countryId;
	}

	public String getEmail(){
		return email;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getLastName(){
		return lastName;
	}

	public String getMobilePhoneNo(){
		return mobilePhoneNo;
	}

	public String getOtpCode(){
		return otpCode;
	}

	public String getPassword(){
		return password;
	}

	public String getPersonalId(){
		return personalId;
	}

	public String getRefCode(){
		return refCode;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
}
