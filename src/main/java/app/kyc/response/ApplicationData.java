/*
 * Collects one person's form data: personal details, home and company address parts, identity
 * number and type, signature values, and a set of AddressItem image references. The class
 * implements Serializable so that a whole instance can be passed as one object. Every field is
 * public and also has a getter and a setter. Only getCustomerName, getTitle and getCompanyName
 * replace null with an empty string; every other getter returns the stored value, including null.
 */
package app.kyc.response;

import app.kyc.model.AddressItem;

import java.io.Serializable;

public class ApplicationData implements Serializable {
    /**
     * Read through getCustomerName, which turns null into an empty string, so callers can
     * concatenate or compare the name without a null check.
     */
    public String customerName;
    /**
     * This is a boxed Integer, so it is null until it is set. Unboxing getSequence() into an int
     * while it is null throws NullPointerException.
     */
    public Integer sequence;
    public String street;
    public String token;

    public String userId;
    public String title;
    public String mobileNo;
    public String email;
    public String occupation;
    public String nationality;
    /**
     * occupationCode is a separate field from occupation. Nothing here keeps the two in step, so
     * code that changes one must set the other as well.
     */
    public String occupationCode;
    public String district;
    public String province;
    public String identityNo;
    public String addressProof;
    public String building;
    /**
     * The company fields are set one at a time. Only companyName has a null-safe getter, so
     * companyType, companyAddress, companyCity, companyPostcode and companyPhone can come back
     * null.
     */
    public String companyName;
    public String companyType;
    public String companyAddress;
    public String companyCity;
    public String companyPostcode;
    public String companyPhone;
    /**
     * signature holds a String, while signatureImage holds an AddressItem. They are independent
     * fields, and neither setter touches the other.
     */
    public String signature;
    public String signatureName;
    public String remarks;

    /**
     * IdLabel implements Serializable, so the id type goes along with this object when the object
     * is serialised.
     */
    public IdLabel idType;
    /**
     * Most image slots have a matching upload slot: frontImage with frontImageUpload, backImage
     * with backImageUpload, proofImage with proofImageUpload, and selfieImage with selfieUpload.
     * signatureImage has no upload slot. All of these are independent fields.
     */
    public AddressItem frontImage;
    public AddressItem backImage;
    public AddressItem selfieImage;
    public AddressItem signatureImage;
    public AddressItem proofImage;
    public AddressItem selfieUpload;
    public AddressItem frontImageUpload;
    public AddressItem backImageUpload;
    public AddressItem proofImageUpload;

    public String getStreet() {
        return street;
    }

    public String getBuilding() {
        return building;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddressProof() {
        return addressProof;
    }

    public AddressItem getFrontImage() {
        return frontImage;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public AddressItem getBackImage() {
        return backImage;
    }

    public String getToken() {
        return token;
    }

    public String getCustomerName() {
        // The getter returns an empty string for null, but the field itself stays null, so code
        // that reads customerName directly still sees null.
        return customerName == null ? "" : customerName;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getCompanyPostcode() {
        return companyPostcode;
    }

    public AddressItem getSelfieUpload() {
        return selfieUpload;
    }

    public String getSignature() {
        return signature;
    }

    public AddressItem getFrontImageUpload() {
        return frontImageUpload;
    }

    public AddressItem getBackImageUpload() {
        return backImageUpload;
    }

    public AddressItem getSelfieImage() {
        return selfieImage;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        // Applies the same null-to-empty rule as getCustomerName, with the test written the other
        // way round. For example, an unset title gives an empty string, and a set title is
        // returned unchanged.
        return title != null ? title : "";
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * May return null; see the sequence field.
     */
    public Integer getSequence() {
        return sequence;
    }

    public IdLabel getIdType() {
        return idType;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public String getCompanyType() {
        return companyType;
    }

    public AddressItem getSignatureImage() {
        return signatureImage;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getSignatureName() {
        return signatureName;
    }

    public AddressItem getProofImage() {
        return proofImage;
    }

    public AddressItem getProofImageUpload() {
        return proofImageUpload;
    }

    public String getCompanyName() {
        // This is the third and last getter that applies the null-to-empty rule.
        return companyName == null ? "" : companyName;
    }

    public void setSelfieImage(AddressItem selfieImage) {
        this.selfieImage = selfieImage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddressProof(String addressProof) {
        this.addressProof = addressProof;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setCompanyPostcode(String companyPostcode) {
        this.companyPostcode = companyPostcode;
    }

    public void setSignatureImage(AddressItem signatureImage) {
        this.signatureImage = signatureImage;
    }

    public void setProofImage(AddressItem proofImage) {
        this.proofImage = proofImage;
    }

    public void setProofImageUpload(AddressItem proofImageUpload) {
        this.proofImageUpload = proofImageUpload;
    }

    public void setFrontImage(AddressItem frontImage) {
        this.frontImage = frontImage;
    }

    public void setBackImage(AddressItem backImage) {
        this.backImage = backImage;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOccupationCode(String occupationCode) {
        this.occupationCode = occupationCode;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setSignatureName(String signatureName) {
        this.signatureName = signatureName;
    }

    public void setCompanyName(String companyName) {
        // Storing null is allowed here; getCompanyName still returns an empty string afterwards.
        this.companyName = companyName;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setFrontImageUpload(AddressItem frontImageUpload) {
        this.frontImageUpload = frontImageUpload;
    }

    public void setBackImageUpload(AddressItem backImageUpload) {
        this.backImageUpload = backImageUpload;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setIdType(IdLabel idType) {
        this.idType = idType;
    }

    public void setSelfieUpload(AddressItem selfieUpload) {
        this.selfieUpload = selfieUpload;
    }
}
