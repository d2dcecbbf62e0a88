/*
 * Request body for a profile update. It is filled field by field through setters after the empty
 * constructor, then serialized by Gson. Every value is a String, including the country id, job ids
 * and birth date. The keys are lowercase forms such as "firstname", "lastname" and "birthdate",
 * unlike the "firstName" and "birthDate" keys that UserProfile reads.
 */
package app.kyc.model;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateRequest {
    /**
     * Key is "firstname" in lowercase; renaming this annotation to match UserProfile would change
     * the JSON that is sent.
     */
    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("address")
    public String address;

    @SerializedName("gender")
    public String gender;

    @SerializedName("birthdate")
    public String birthdate;

    @SerializedName("email")
    public String email;

    /**
     * Ids are Strings here, while Option and Province hold int ids, so an int id must be converted
     * before it is set, for example 7 to "7".
     */
    @SerializedName("countryId")
    public String countryId;

    @SerializedName("jobId")
    public String jobId;

    @SerializedName("jobDescription")
    public String jobDescription;

    /**
     * The sub job has its own id and description, separate from the main job pair above.
     */
    @SerializedName("subJobId")
    public String subJobId;

    @SerializedName("subJobDescription")
    public String subJobDescription;

    /**
     * Province is sent as text, not as the int id that Province holds.
     */
    @SerializedName("province")
    public String province;

    @SerializedName("postcode")
    public String postcode;

    public ProfileUpdateRequest() {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSubJobDescription(String subJobDescription) {
        this.subJobDescription = subJobDescription;
    }

    public void setSubJobId(String subJobId) {
        this.subJobId = subJobId;
    }
}
