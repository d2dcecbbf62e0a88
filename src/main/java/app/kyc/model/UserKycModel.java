/*
 * Holds one user's identity, contact, address, job and image data as a plain bean. Gson fills it
 * from JSON, or writes it to JSON, using the SerializedName keys, and Java serialization can also
 * carry it. Every field is public, so callers may read and write a value directly or through its
 * getter and setter, and those accessors pass values through with no checks or conversion. Only
 * getFullName and toString derive anything from the stored values.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Marking the class Serializable matters only to Java object streams, not to Gson. Writing an
 * instance through ObjectOutputStream also walks every non-null AddressItem field, so it works
 * only if those values are themselves serializable.
 */
public class UserKycModel implements Serializable {

    /**
     * The JSON keys are spelled differently from the Java names, for example personalID for
     * personalId, mobilePhoneNo for mobilePhoneNumber and a lowercase firstname. Gson matches on
     * the annotation value, so a Java field can be renamed freely, but editing an annotation
     * changes the key sent and expected.
     */
    @SerializedName("personalID")
    public String personalId;
    @SerializedName("personalIDCode")
    public String personalIdCode;
    /**
     * birthdate and income stay as the raw strings from JSON; nothing in this class parses or
     * checks their format, so any text is accepted.
     */
    @SerializedName("birthdate")
    public String birthdate;
    @SerializedName("income")
    public String income;
    /**
     * Each image field stores its string exactly as received. A "Display" field is a separate key
     * from its partner, so setting one never changes the other.
     */
    @SerializedName("imageVerifyMember")
    public String imageVerifyMember;
    @SerializedName("imagePersonalID")
    public String imagePersonalId;
    @SerializedName("imageVerifyMemberDisplay")
    public String imageVerifyMemberDisplay;
    @SerializedName("imageSignature")
    public String imageSignature;
    @SerializedName("imageSignatureDisplay")
    public String imageSignatureDisplay;
    /**
     * The home address is built from three independent AddressItem references. Setting one part
     * neither clears nor checks the others, so a caller that changes province must update
     * subprovince and district itself.
     */
    @SerializedName("province")
    public AddressItem province;
    @SerializedName("subprovince")
    public AddressItem subprovince;
    @SerializedName("district")
    public AddressItem district;
    /**
     * graduate and job reuse AddressItem even though they are not address parts. Any JSON object
     * that Gson can map onto AddressItem fits here.
     */
    @SerializedName("graduate")
    public AddressItem graduate;
    @SerializedName("job")
    public AddressItem job;
    @SerializedName("firstname")
    public String firstName;
    @SerializedName("lastname")
    public String lastName;
    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNumber;

    /**
     * gender and country are free strings, unlike the address parts, which are objects.
     */
    @SerializedName("gender")
    public String gender;
    @SerializedName("country")
    public String country;

    @SerializedName("firstNameEn")
    public String firstNameEn;
    @SerializedName("lastNameEn")
    public String lastNameEn;
    /**
     * The current address mirrors the home group: a free-text line plus three AddressItem parts.
     * Its postcode, currentPostcode, is declared near the end of the class.
     */
    @SerializedName("currentAddress")
    public String currentAddress;
    @SerializedName("currentProvince")
    public AddressItem currentProvince;
    @SerializedName("currentSubprovince")
    public AddressItem currentSubprovince;
    @SerializedName("currentDistrict")
    public AddressItem currentDistrict;
    /**
     * Job data comes both as ids (jobId, subJobId) and as descriptions, next to the job and subJob
     * objects. The class keeps them side by side and never derives one from another, so they can
     * disagree if set separately.
     */
    @SerializedName("jobAddress")
    public String jobAddress;
    @SerializedName("subJobId")
    public String subJobId;
    @SerializedName("jobId")
    public String jobId;
    @SerializedName("jobDescription")
    public String jobDescription;
    @SerializedName("subJobDescription")
    public String subJobDescription;
    /**
     * The job address continues with jobDistrict and jobPostcode, which are declared after the
     * methods. Java lets methods use fields declared later in the class.
     */
    @SerializedName("jobProvince")
    public AddressItem jobProvince;
    @SerializedName("jobSubprovince")
    public AddressItem jobSubprovince;

    public String getJobDescription() {
        return jobDescription;
    }

    public AddressItem getJobDistrict() {
        return jobDistrict;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Like every setter here, this stores the reference unchanged and accepts null. When Gson
     * writes the object with default settings, a null field is left out of the JSON entirely.
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public AddressItem getJobProvince() {
        return jobProvince;
    }

    public AddressItem getJobSubprovince() {
        return jobSubprovince;
    }

    public void setSubJobId(String subJobId){
        this.subJobId = subJobId;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * limitWallet is returned as the stored string, with no numeric parsing, so callers must
     * convert and handle bad text themselves.
     */
    public String getLimitWallet() {
        return limitWallet;
    }

    public String getObjective() {
        return objective;
    }

    public String getPersonalId() {
        return personalId;
    }

    public String getPersonalIdCode() {
        return personalIdCode;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getPostcode() {
        return postcode;
    }

    public AddressItem getProvince() {
        return province;
    }

    /**
     * sourceIncome is separate from income; each has its own key and neither is computed from the
     * other.
     */
    public String getSourceIncome() {
        return sourceIncome;
    }

    public AddressItem getSubJob() {
        return subJob;
    }

    public String getSubJobDescription() {
        return subJobDescription;
    }

    public String getSubJobId() {
        return subJobId;
    }

    public AddressItem getSubprovince() {
        return subprovince;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setCurrentDistrict(AddressItem currentDistrict) {
        this.currentDistrict = currentDistrict;
    }

    public void setCurrentProvince(AddressItem currentProvince) {
        this.currentProvince = currentProvince;
    }

    /**
     * Returned exactly as set or parsed; this class attaches no meaning to the value.
     */
    public String getCheckDopa() {
        return checkDopa;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setJobProvince(AddressItem jobProvince) {
        this.jobProvince = jobProvince;
    }

    public void setCurrentPostcode(String currentPostcode) {
        this.currentPostcode = currentPostcode;
    }

    public AddressItem getCurrentDistrict() {
        return currentDistrict;
    }

    public String getCurrentPostcode() {
        return currentPostcode;
    }

    public AddressItem getCurrentProvince() {
        return currentProvince;
    }

    public void setImageProfileDisplay(String imageProfileDisplay) {
        this.imageProfileDisplay = imageProfileDisplay;
    }

    public AddressItem getDistrict() {
        return district;
    }

    public void setSubJob(AddressItem subJob) {
        this.subJob = subJob;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the two names with one space and trims nothing. String concatenation turns a null part
     * into the text "null", so firstName "Ann" with lastName null gives "Ann null", and two nulls
     * give "null null". The English name fields are not used here.
     */
    public String getFullName() {
        return firstName + " " +lastName;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getImageProfileDisplay() {
        return imageProfileDisplay;
    }

    public String getImageSignature() {
        return imageSignature;
    }

    /**
     * Prints every field in a fixed order. Several labels differ from the JSON keys (kycprovince,
     * kycfirstname, kycmobilephoneno), so the output is for reading only and cannot be parsed back
     * as this JSON. String values appear in single quotes, and AddressItem values print through
     * their own toString. A null prints as the bare word null, even inside the quotes of a string
     * field.
     */
    @Override
    public String toString() {
        return "UserKycModel{" +
                "companyName='" + companyName + '\'' +
                ", titleName='" + titleName + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", personalID='" + personalId + '\'' +
                ", personalIDCode='" + personalIdCode + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", income='" + income + '\'' +
                ", imageVerifyMember='" + imageVerifyMember + '\'' +
                ", imagePersonalID='" + imagePersonalId + '\'' +
                ", imageVerifyMemberDisplay='" + imageVerifyMemberDisplay + '\'' +
                ", imageSignature='" + imageSignature + '\'' +
                ", imageSignatureDisplay='" + imageSignatureDisplay + '\'' +
                ", kycprovince=" + province +
                ", kycsubprovince=" + subprovince +
                ", kycdistrict=" + district +
                ", kycgraduate=" + graduate +
                ", kycjob=" + job +
                ", kycfirstname='" + firstName + '\'' +
                ", kyclastname='" + lastName + '\'' +
                ", kycmobilephoneno='" + mobilePhoneNumber + '\'' +
                ", kycgender='" + gender + '\'' +
                ", kyccountry='" + country + '\'' +
                ", firstNameEn='" + firstNameEn + '\'' +
                ", lastNameEn='" + lastNameEn + '\'' +
                ", currentAddress='" + currentAddress + '\'' +
                ", currentProvince=" + currentProvince +
                ", currentSubprovince=" + currentSubprovince +
                ", currentDistrict=" + currentDistrict +
                ", jobAddress='" + jobAddress + '\'' +
                ", subJobId='" + subJobId + '\'' +
                ", jobId='" + jobId + '\'' +
                ", jobDescription='" + jobDescription + '\'' +
                ", subJobDescription='" + subJobDescription + '\'' +
                ", jobProvince=" + jobProvince +
                ", jobSubprovince=" + jobSubprovince +
                ", jobDistrict=" + jobDistrict +
                ", postcode='" + postcode + '\'' +
                ", currentPostcode='" + currentPostcode + '\'' +
                ", jobPostcode='" + jobPostcode + '\'' +
                ", imageProfileDisplay='" + imageProfileDisplay + '\'' +
                ", checkDopa='" + checkDopa + '\'' +
                ", sourceIncome='" + sourceIncome + '\'' +
                ", objective='" + objective + '\'' +
                ", limitWallet='" + limitWallet + '\'' +
                ", subJob=" + subJob +
                '}';
    }

    public String getImageSignatureDisplay() {
        return imageSignatureDisplay;
    }

    public String getImageVerifyMember() {
        return imageVerifyMember;
    }

    public String getImageVerifyMemberDisplay() {
        return imageVerifyMemberDisplay;
    }

    public String getIncome() {
        return income;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public void setPersonalId(String personalId) {
        this.personalId = personalId;
    }

    public void setPersonalIdCode(String personalIdCode) {
        this.personalIdCode = personalIdCode;
    }

    public String getJobPostcode() {
        return jobPostcode;
    }

    public void setSourceIncome(String sourceIncome) {
        this.sourceIncome = sourceIncome;
    }

    public void setSubJobDescription(String subJobDescription) {
        this.subJobDescription = subJobDescription;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * address is one free-text line, separate from currentAddress and jobAddress; nothing copies
     * between them.
     */
    public String getAddress() {
        return address;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setCheckDopa(String checkDopa) {
        this.checkDopa = checkDopa;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setJobSubprovince(AddressItem jobSubprovince) {
        this.jobSubprovince = jobSubprovince;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public void setJob(AddressItem job) {
        this.job = job;
    }

    public AddressItem getCurrentSubprovince() {
        return currentSubprovince;
    }

    public void setImageSignature(String imageSignature) {
        this.imageSignature = imageSignature;
    }

    public String getEmail() {
        return email;
    }

    public void setImageVerifyMember(String imageVerifyMember) {
        this.imageVerifyMember = imageVerifyMember;
    }

    public void setImageVerifyMemberDisplay(String imageVerifyMemberDisplay) {
        this.imageVerifyMemberDisplay = imageVerifyMemberDisplay;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getGender() {
        return gender;
    }

    public AddressItem getGraduate() {
        return graduate;
    }

    public String getImagePersonalId() {
        return imagePersonalId;
    }

    /**
     * jobPostcode, postcode and currentPostcode are plain strings, each tied to its own address
     * group, with no format check.
     */
    public void setJobPostcode(String jobPostcode) {
        this.jobPostcode = jobPostcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public AddressItem getJob() {
        return job;
    }

    public void setLimitWallet(String limitWallet) {
        this.limitWallet = limitWallet;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCurrentSubprovince(AddressItem currentSubprovince) {
        this.currentSubprovince = currentSubprovince;
    }

    public void setJobDistrict(AddressItem jobDistrict) {
        this.jobDistrict = jobDistrict;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setDistrict(AddressItem district) {
        this.district = district;
    }

    public void setGraduate(AddressItem graduate) {
        this.graduate = graduate;
    }

    public void setImagePersonalId(String imagePersonalId) {
        this.imagePersonalId = imagePersonalId;
    }

    public void setProvince(AddressItem province) {
        this.province = province;
    }

    public void setSubprovince(AddressItem subprovince) {
        this.subprovince = subprovince;
    }

    public void setImageSignatureDisplay(String imageSignatureDisplay) {
        this.imageSignatureDisplay = imageSignatureDisplay;
    }

    /**
     * The fields below map to JSON exactly like those at the top. Their position after the methods
     * changes neither Gson's mapping nor Java serialization.
     */
    @SerializedName("jobDistrict")
    public AddressItem jobDistrict;
    @SerializedName("postcode")
    public String postcode;
    @SerializedName("currentPostcode")
    public String currentPostcode;
    @SerializedName("jobPostcode")
    public String jobPostcode;
    @SerializedName("imageProfileDisplay")
    public String imageProfileDisplay;
    @SerializedName("checkDopa")
    public String checkDopa;
    @SerializedName("sourceIncome")
    public String sourceIncome;
    @SerializedName("objective")
    public String objective;
    @SerializedName("limitWallet")
    public String limitWallet;
    /**
     * subJob is an object kept next to the string subJobId and subJobDescription; setting one
     * never updates the others.
     */
    @SerializedName("subJob")
    public AddressItem subJob;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("titleName")
    public String titleName;
    /**
     * email has no format check; setEmail stores whatever string it receives.
     */
    @SerializedName("email")
    public String email;
    @SerializedName("address")
    public String address;

}
