/*
 * Holds a registration lookup request: national ID, mobile number, date of birth, Thai first and
 * last names, email and an auxiliary value, all strings. There are no @SerializedName annotations,
 * so any JSON mapping keys the fields by name as written, e.g. nationalId and mobileNumber. These
 * differ from the personalID and mobilePhoneNo keys used by RegisterRequest and
 * MobilePhoneRequest.
 */
package app.member.register.model;

public class RegistrationRequest {

    public String nationalId;

    public String mobileNumber;

    public String dateOfBirth;

    public String memberFirstNameThai;

    public String memberLastNameThai;

    public String email;

    /**
     * The only field that toString leaves out, so it never appears in the log text.
     */
    public String auxiliaryValue;

    public String getAuxiliaryValue() {
        return auxiliaryValue;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMemberFirstNameThai(String memberFirstNameThai) {
        this.memberFirstNameThai = memberFirstNameThai;
    }

    public void setMemberLastNameThai(String memberLastNameThai) {
        this.memberLastNameThai = memberLastNameThai;
    }

    public void setMobileNumber(String mobileNumber){
        this.mobileNumber = mobileNumber;
    }

    public void setNationalId(String nationalId){
        this.nationalId = nationalId;
    }

    @Override
    public String toString(){
        // Labels the national ID as nationalID in the log text, though the field is nationalId; a
        // null field prints as 'null'.
        return
                "RequestRegistration{" +
                "nationalID = '" + nationalId + '\'' +
                ",mobileNumber = '" + mobileNumber + '\'' +
                ",dateOfBirth = '" + dateOfBirth + '\'' +
                ",memberFirstNameThai = '" + memberFirstNameThai + '\'' +
                ",memberLastNameThai = '" + memberLastNameThai + '\'' +
                ",email = '" + email + '\'' +
                "}";
    }

    public void setAuxiliaryValue(String auxiliaryValue) {
        this.auxiliaryValue = auxiliaryValue;
    }

    public String getDateOfBirth(){
        return dateOfBirth;
    }

    public String getEmail(){
        return email;
    }

    public String getMemberFirstNameThai(){
        return memberFirstNameThai;
    }

    public String getMemberLastNameThai(){
        return memberLastNameThai;
    }

    public String getMobileNumber(){
        return mobileNumber;
    }

    public String getNationalId(){
        return nationalId;
    }
}
