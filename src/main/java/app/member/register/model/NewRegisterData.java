/*
 * Carries the full registration form for Gson: Thai and English names, contact data, password, OTP
 * code with its reference code, country, birth date, title, identity code and images, income
 * details and consent topics. It also holds three address blocks (registered, current and job),
 * each with province, subprovince and district as AddressModel plus a postcode string. Every field
 * is public with an annotated JSON key and also has a getter and setter, so a screen can fill it
 * step by step before it is sent. Fields never set stay null, except foreigner, which stays false.
 */
package app.member.register.model;

import com.calmeria.boonterm.becharger.service.consent.bean.TopicsItem;
import com.calmeria.boonterm.becharger.service.kyc.AddressModel;
import com.google.gson.annotations.SerializedName;

import app.kyc.model.AddressItem;

import java.util.List;

public class NewRegisterData {

	/**
	 * The key is lowercase firstname, unlike the firstName key in RegisterRequest; changing the
	 * annotation changes what the server receives.
	 */
	@SerializedName("firstname")
	public String firstName;

	/**
	 * Also lowercase on the wire: lastname.
	 */
	@SerializedName("lastname")
	public String lastName;

	/**
	 * The English name fields use the camel-case keys firstNameEn and lastNameEn, so the two name
	 * pairs follow different key styles.
	 */
	@SerializedName("firstNameEn")
	public String firstNameEn;

	@SerializedName("lastNameEn")
	public String lastNameEn;

	@SerializedName("mobilePhoneNo")
	public String mobilePhoneNo;

	@SerializedName("email")
	public String email;

	/**
	 * Stored and sent as given; only toString hides it.
	 */
	@SerializedName("password")
	public String password;

	/**
	 * Keyed personalID, with a capital ID, matching RegisterRequest.
	 */
	@SerializedName("personalID")
	public String personalId;

	/**
	 * Printed in full by toString, unlike otpCode next to it.
	 */
	@SerializedName("refCode")
	public String refCode;

	/**
	 * toString replaces this value with a fixed mask.
	 */
	@SerializedName("otpCode")
	public String otpCode;

	@SerializedName("countryId")
	public String countryId;

	/**
	 * toString leaves out countryName, foreigner and topics, so none of these three ever appears
	 * in the log text.
	 */
	@SerializedName("countryName")
	public String countryName;

	/**
	 * Lowercase birthdate here, whereas RegisterRequest uses birthDate, so one JSON body can't
	 * fill this field in both classes.
	 */
	@SerializedName("birthdate")
	public String birthDate;

	/**
	 * A primitive, so it is false when never set or when the key is missing on read.
	 */
	@SerializedName("foreigner")
	public boolean foreigner;

	@SerializedName("titleName")
	public String titleName;

	@SerializedName("sourceIncome")
	public String sourceIncome;

	@SerializedName("objective")
	public String objective;

	@SerializedName("personalIDCode")
	public String personalIdCode;

	/**
	 * A boxed Integer, so null means no income was given, and Gson then leaves the key out by
	 * default. Unboxing a null income into an int throws NullPointerException.
	 */
	@SerializedName("income")
	public Integer income;

	/**
	 * The image fields are plain strings; toString prints each one in full, so a long value makes
	 * a long log line.
	 */
	@SerializedName("imageVerifyMember")
	public String imageVerifyMember;

	@SerializedName("imagePersonalID")
	public String imagePersonalId;

	@SerializedName("imageSignature")
	public String imageSignature;

	/**
	 * Registered address block: a free-text address, then province, subprovince and district as
	 * AddressModel, and a postcode string.
	 */
	@SerializedName("address")
	public String address;

	/**
	 * Stored by reference through setTopics, with no copy, and left out of toString.
	 */
	@SerializedName("topics")
	public List<TopicsItem> topics;

	/**
	 * Gson writes each AddressModel as a nested JSON object, and toString prints it through
	 * AddressModel's own toString, without quotes.
	 */
	@SerializedName("province")
	public AddressModel province;

	@SerializedName("subprovince")
	public AddressModel subprovince;

	@SerializedName("district")
	public AddressModel district;

	/**
	 * Postcodes are strings, so any leading zeros are kept.
	 */
	@SerializedName("postcode")
	public String postcode;

	/**
	 * Current address block, with the same shape as the registered one and a current prefix on
	 * each key.
	 */
	@SerializedName("currentAddress")
	public String currentAddress;

	@SerializedName("currentProvince")
	public AddressModel currentProvince;

	@SerializedName("currentSubprovince")
	public AddressModel currentSubprovince;

	@SerializedName("currentDistrict")
	public AddressModel currentDistrict;

	@SerializedName("currentPostcode")
	public String currentPostcode;

	/**
	 * Job block: company name, a free-text job address, the job itself, job and sub-job IDs with a
	 * sub-job description, and a third address set.
	 */
	@SerializedName("companyName")
	public String companyName;

	@SerializedName("jobAddress")
	public String jobAddress;

	/**
	 * Typed as AddressItem from the kyc model package rather than AddressModel, so it serializes
	 * with the fields of AddressItem.
	 */
	@SerializedName("job")
	public AddressItem job;

	/**
	 * jobId and subJobId are plain strings held apart from the job object; nothing in this class
	 * keeps them in step with it.
	 */
	@SerializedName("jobId")
	public String jobId;

	@SerializedName("subJobId")
	public String subJobId;

	@SerializedName("subJobDescription")
	public String subJobDescription;

	@SerializedName("jobProvince")
	public AddressModel jobProvince;

	@SerializedName("jobSubprovince")
	public AddressModel jobSubprovince;

	@SerializedName("jobDistrict")
	public AddressModel jobDistrict;

	@SerializedName("jobPostcode")
	public String jobPostcode;

	public void setEmail(String email){
		this.email = email;
	}

	public String getLastNameEn() {
		return lastNameEn;
	}

	public String getMobilePhoneNo() {
		return mobilePhoneNo;
	}

	public String getOtpCode() {
		return otpCode;
	}

	public String getPassword() {
		return password;
	}

	public String getPersonalId() {
		return personalId;
	}

	public String getPersonalIdCode() {
		return personalIdCode;
	}

	public String getPostcode() {
		return postcode;
	}

	public AddressModel getProvince() {
		return province;
	}

	public String getRefCode() {
		return refCode;
	}

	public String getSourceIncome() {
		return sourceIncome;
	}

	public String getSubJobDescription() {
		return subJobDescription;
	}

	public String getSubJobId() {
		return subJobId;
	}

	public AddressModel getSubprovince() {
		return subprovince;
	}

	public String getTitleName() {
		return titleName;
	}

	public List<TopicsItem> getTopics() {
		return topics;
	}

	public boolean isForeigner() {
		return foreigner;
	}

	public String getObjective() {
		return objective;
	}

	public void setSubJobId(String subJobId) {
		this.subJobId = subJobId;
	}

	public void setSourceIncome(String sourceIncome) {
		this.sourceIncome = sourceIncome;
	}

	public void setSubJobDescription(String subJobDescription) {
		this.subJobDescription = subJobDescription;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setForeigner(boolean foreigner) {
		this.foreigner = foreigner;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setCurrentAddress(String currentAddress) {
		this.currentAddress = currentAddress;
	}

	public void setCurrentPostcode(String currentPostcode) {
		this.currentPostcode = currentPostcode;
	}

	public void setProvince(AddressModel province) {
		this.province = province;
	}

	public void setSubprovince(AddressModel subprovince) {
		this.subprovince = subprovince;
	}

	public AddressModel getCurrentSubprovince() {
		return currentSubprovince;
	}

	public AddressModel getDistrict() {
		return district;
	}

	public void setImagePersonalId(String imagePersonalId) {
		this.imagePersonalId = imagePersonalId;
	}

	public void setImageSignature(String imageSignature) {
		this.imageSignature = imageSignature;
	}

	public void setImageVerifyMember(String imageVerifyMember) {
		this.imageVerifyMember = imageVerifyMember;
	}

	public void setJobAddress(String jobAddress) {
		this.jobAddress = jobAddress;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public void setJobPostcode(String jobPostcode) {
		this.jobPostcode = jobPostcode;
	}

	public String getImageSignature() {
		return imageSignature;
	}

	public String getImageVerifyMember() {
		return imageVerifyMember;
	}

	public Integer getIncome() {
		return income;
	}

	public AddressItem getJob() {
		return job;
	}

	public String getJobAddress() {
		return jobAddress;
	}

	public AddressModel getJobDistrict() {
		return jobDistrict;
	}

	public String getJobId() {
		return jobId;
	}

	public String getJobPostcode() {
		return jobPostcode;
	}

	public AddressModel getJobProvince() {
		return jobProvince;
	}

	public AddressModel getJobSubprovince() {
		return jobSubprovince;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLastNameEn(String lastNameEn) {
		this.lastNameEn = lastNameEn;
	}

	public void setMobilePhoneNo(String mobilePhoneNo) {
		this.mobilePhoneNo = mobilePhoneNo;
	}

	public void setOtpCode(String otpCode) {
		this.otpCode = otpCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPersonalId(String personalId) {
		this.personalId = personalId;
	}

	public void setPersonalIdCode(String personalIdCode) {
		this.personalIdCode = personalIdCode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setRefCode(String refCode) {
		this.refCode = refCode;
	}

	public void setObjective(String objective) {
		this.objective = objective;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCurrentDistrict(AddressModel currentDistrict) {
		this.currentDistrict = currentDistrict;
	}

	public void setCurrentSubprovince(AddressModel currentSubprovince) {
		this.currentSubprovince = currentSubprovince;
	}

	public void setTopics(List<TopicsItem> topics) {
		this.topics = topics;
	}

	public void setCurrentProvince(AddressModel currentProvince) {
		this.currentProvince = currentProvince;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDistrict(AddressModel district) {
		this.district = district;
	}

	public void setJobDistrict(AddressModel jobDistrict) {
		this.jobDistrict = jobDistrict;
	}

	public void setJobProvince(AddressModel jobProvince) {
		this.jobProvince = jobProvince;
	}

	public void setJobSubprovince(AddressModel jobSubprovince) {
		this.jobSubprovince = jobSubprovince;
	}

	public String getCurrentPostcode() {
		return currentPostcode;
	}

	public AddressModel getCurrentProvince() {
		return currentProvince;
	}

	public void setJob(AddressItem job) {
		this.job = job;
	}

	public void setIncome(Integer income) {
		this.income = income;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCountryId() {
		return countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCurrentAddress() {
		return currentAddress;
	}

	public AddressModel getCurrentDistrict() {
		return currentDistrict;
	}

	public String getEmail() {
		return email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setFirstNameEn(String firstNameEn) {
		this.firstNameEn = firstNameEn;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFirstNameEn() {
		return firstNameEn;
	}

	public String getImagePersonalId() {
		return imagePersonalId;
	}

	@Override
	public String toString() {
		// Builds a multi-line log text with one field per line. password and otpCode are replaced
		// by a fixed ****, so the output shows neither their values nor their lengths. Every other
		// listed field, including the personal ID and images, appears as stored, e.g.
		// firstName='null' when unset.
		return "NewRegisterData{" +
			   "\nfirstName='" + firstName + '\'' +
			   "\n, lastName='" + lastName + '\'' +
			   "\n, firstNameEn='" + firstNameEn + '\'' +
			   "\n, lastNameEn='" + lastNameEn + '\'' +
			   "\n, mobilePhoneNo='" + mobilePhoneNo + '\'' +
			   "\n, email='" + email + '\'' +
			   "\n, password='****'" +
			   "\n, personalID='" + personalId + '\'' +
			   "\n, refCode='" + refCode + '\'' +
			   "\n, otpCode='****'" +
			   "\n, countryId='" + countryId + '\'' +
			   "\n, birthDate='" + birthDate + '\'' +
			   "\n, titleName='" + titleName + '\'' +
			   "\n, personalIDCode='" + personalIdCode + '\'' +
			   "\n, income=" + income +
			   "\n, imageVerifyMember='" + imageVerifyMember + '\'' +
			   "\n, imagePersonalID='" + imagePersonalId + '\'' +
			   "\n, imageSignature='" + imageSignature + '\'' +
			   "\n, address='" + address + '\'' +
			   "\n, province=" + province +
			   "\n, subprovince=" + subprovince +
			   "\n, district=" + district +
			   "\n, postcode='" + postcode + '\'' +
			   "\n, currentAddress='" + currentAddress + '\'' +
			   "\n, currentProvince=" + currentProvince +
			   "\n, currentSubprovince=" + currentSubprovince +
			   "\n, currentDistrict=" + currentDistrict +
			   "\n, currentPostcode='" + currentPostcode + '\'' +
			   "\n, companyName='" + companyName + '\'' +
			   "\n, jobAddress='" + jobAddress + '\'' +
			   "\n, job=" + job +
			   "\n, jobId='" + jobId + '\'' +
			   "\n, subJobId='" + subJobId + '\'' +
			   "\n, subJobDescription='" + subJobDescription + '\'' +
			   "\n, jobProvince=" + jobProvince +
			   "\n, jobSubprovince=" + jobSubprovince +
			   "\n, jobDistrict=" + jobDistrict +
			   "\n, jobPostcode='" + jobPostcode + '\'' +
			   "\n, objective='" + objective + '\'' +
			   "\n, sourceIncome='" + sourceIncome + '\'' +
			   "\n}";
	}
}
