/*
 * Profile of a member, decoded by Gson from the JSON keys given in the annotations. Only the name
 * fields, mobilePhoneNo and msgUnread have concrete types. Every other field is Object, so its
 * runtime type follows the JSON value, and callers must check or cast before use. Gson writes the
 * public fields directly, so the setters and getters matter only to code that builds or reads a
 * Member by hand.
 */
package app.account.profile;

import com.google.gson.annotations.SerializedName;

public class Member {

	/**
	 * String fields stay null when the key is missing or null.
	 */
	@SerializedName("lastName")
	public String lastName;

	/**
	 * Gson decodes an Object field by the JSON shape. A string gives a String, a number a Double,
	 * an object a map, an array a list, and null gives null.
	 */
	@SerializedName("country")
	public Object country;

	@SerializedName("gender")
	public Object gender;

	@SerializedName("subJob")
	public Object subJob;

	@SerializedName("province")
	public Object province;

	@SerializedName("fileUrl")
	public Object fileUrl;

	@SerializedName("subJobDescription")
	public Object subJobDescription;

	@SerializedName("email")
	public Object email;

	/**
	 * Typed Object, so a JSON string and a JSON number here produce different runtime types.
	 */
	@SerializedName("memberCode")
	public Object memberCode;

	@SerializedName("mobilePhoneNo")
	public String mobilePhoneNo;

	/**
	 * The JSON key is "personalID" with a capital D, while the field is personalId. The field can
	 * be renamed, but the annotation string must stay as it is.
	 */
	@SerializedName("personalID")
	public Object personalId;

	@SerializedName("address")
	public Object address;

	/**
	 * A nested JSON object here arrives as a map of keys to values, not as a typed model.
	 */
	@SerializedName("wallet")
	public Object wallet;

	@SerializedName("memberLevel")
	public Object memberLevel;

	@SerializedName("usageLimit")
	public Object usageLimit;

	@SerializedName("postcode")
	public Object postcode;

	@SerializedName("avatarImageLink")
	public Object avatarImageLink;

	@SerializedName("fullName")
	public String fullName;

	/**
	 * Primitive int, so an absent "msgUnread" reads as 0, and a value of 3 stays 3. An Object
	 * field given 3 would instead hold the Double 3.0.
	 */
	@SerializedName("msgUnread")
	public int msgUnread;

	@SerializedName("birthDate")
	public Object birthDate;

	@SerializedName("provinceId")
	public Object provinceId;

	@SerializedName("firstName")
	public String firstName;

	@SerializedName("jobDescription")
	public Object jobDescription;

	@SerializedName("job")
	public Object job;

	/**
	 * The same Object rule applies: a JSON 120 here reads back as 120.0.
	 */
	@SerializedName("responseCoinBalance")
	public Object responseCoinBalance;

	public void setAddress(Object address){
		this.address = address;
	}

	public void setAvatarImageLink(Object avatarImageLink){
		this.avatarImageLink = avatarImageLink;
	}

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public void setCountry(Object country){
		this.country = country;
	}

	public void setEmail(Object email){
		this.email = email;
	}

	public void setFileUrl(Object fileUrl){
		this.fileUrl = fileUrl;
	}

	public void setGender(Object gender){
		this.gender = gender;
	}

	public String getFullName(){
		return fullName;
	}

	public Object getGender(){
		return gender;
	}

	public void setMemberCode(Object memberCode){
		this.memberCode = memberCode;
	}

	public void setMemberLevel(Object memberLevel){
		this.memberLevel = memberLevel;
	}

	public String getLastName(){
		return lastName;
	}

	public Object getMemberCode(){
		return memberCode;
	}

	public void setProvince(Object province){
		this.province = province;
	}

	public String getMobilePhoneNo(){
		return mobilePhoneNo;
	}

	public int getMsgUnread(){
		return msgUnread;
	}

	public void setSubJob(Object subJob){
		this.subJob = subJob;
	}

	public void setSubJobDescription(Object subJobDescription){
		this.subJobDescription = subJobDescription;
	}

	public Object getProvince(){
		return province;
	}

	public void setWallet(Object wallet){
		this.wallet = wallet;
	}

	/**
	 * Prints each field as name = 'value'. For example, an absent email shows email = 'null', and
	 * personalId is labelled with the JSON spelling personalID.
	 */
	@Override
	public String toString(){
		return
				"Member{" +
				"lastName = '" + lastName + '\'' +
				",country = '" + country + '\'' +
				",gender = '" + gender + '\'' +
				",subJob = '" + subJob + '\'' +
				",province = '" + province + '\'' +
				",fileUrl = '" + fileUrl + '\'' +
				",subJobDescription = '" + subJobDescription + '\'' +
				",email = '" + email + '\'' +
				",memberCode = '" + memberCode + '\'' +
				",mobilePhoneNo = '" + mobilePhoneNo + '\'' +
				",personalID = '" + personalId + '\'' +
				",address = '" + address + '\'' +
				",wallet = '" + wallet + '\'' +
				",memberLevel = '" + memberLevel + '\'' +
				",usageLimit = '" + usageLimit + '\'' +
				",postcode = '" + postcode + '\'' +
				",avatarImageLink = '" + avatarImageLink + '\'' +
				",fullName = '" + fullName + '\'' +
				",msgUnread = '" + msgUnread + '\'' +
				",birthDate = '" + birthDate + '\'' +
				",provinceId = '" + provinceId + '\'' +
				",firstName = '" + firstName + '\'' +
				",jobDescription = '" + jobDescription + '\'' +
				",job = '" + job + '\'' +
				",responseCoinBalance = '" + responseCoinBalance + '\'' +
				"}";
		}

	public Object getResponseCoinBalance(){
		return responseCoinBalance;
	}

	public Object getSubJob(){
		return subJob;
	}

	public Object getSubJobDescription(){
		return subJobDescription;
	}

	public Object getUsageLimit(){
		return usageLimit;
	}

	public Object getWallet(){
		return wallet;
	}

	public Object getAddress(){
		return address;
	}

	public Object getAvatarImageLink(){
		return avatarImageLink;
	}

	public void setBirthDate(Object birthDate){
		this.birthDate = birthDate;
	}

	public Object getCountry(){
		return country;
	}

	public Object getEmail(){
		return email;
	}

	public Object getFileUrl(){
		return fileUrl;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setJob(Object job){
		this.job = job;
	}

	public void setJobDescription(Object jobDescription){
		this.jobDescription = jobDescription;
	}

	public Object getJob(){
		return job;
	}

	public Object getJobDescription(){
		return jobDescription;
	}

	/**
	 * Accepts any Object. If this Member is written back out, Gson serializes the value by its
	 * runtime type.
	 */
	public void setPersonalId(Object personalId){
		this.personalId = personalId;
	}

	public void setPostcode(Object postcode){
		this.postcode = postcode;
	}

	public Object getMemberLevel(){
		return memberLevel;
	}

	public void setProvinceId(Object provinceId){
		this.provinceId = provinceId;
	}

	public void setResponseCoinBalance(Object responseCoinBalance){
		this.responseCoinBalance = responseCoinBalance;
	}

	public Object getPersonalId(){
		return personalId;
	}

	public Object getPostcode(){
		return postcode;
	}

	public void setUsageLimit(Object usageLimit){
		this.usageLimit = usageLimit;
	}

	public Object getProvinceId(){
		return provinceId;
	}

	public void setMsgUnread(int msgUnread){
		this.msgUnread = msgUnread;
	}

	public void setFullName(String fullName){
		this.fullName = fullName;
	}

	public Object getBirthDate(){
		return birthDate;
	}

	public void setMobilePhoneNo(String mobilePhoneNo){
		this.mobilePhoneNo = mobilePhoneNo;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}
}
