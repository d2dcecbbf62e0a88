/*
 * Gson model of a member's profile. It holds names in two forms, contact and identity data, job
 * and sub job, country, province, the wallet account, usage limits, and status fields such as
 * checkDopa and encryptType. Besides plain getters, it derives display values: the job label, the
 * country and job names, and a file URL that is never null. copyFrom merges another profile into
 * this one, field by field. equals compares only a subset of the fields.
 */
package app.kyc.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.core.NullableOps;

public class UserProfile {
    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    /**
     * JSON keys differ in case: "firstNameEN" here but "lastNameEn" below. Changing either
     * annotation stops that field from parsing.
     */
    @SerializedName("firstNameEN")
    public String firstNameEn;

    @SerializedName("lastNameEn")
    public String lastNameEn;

    @SerializedName("mobilePhoneNo")
    public String mobilePhoneNo;

    @SerializedName("email")
    public String email;

    @SerializedName("address")
    public String address;

    /**
     * The key "personalID", with uppercase ID, maps to personalId.
     */
    @SerializedName("personalID")
    public String personalId;

    @SerializedName("avatarImageLink")
    public String avatarImageLink;

    /**
     * Primitive int, so a missing "memberLevel" reads as 0; msgUnread below behaves the same way.
     */
    @SerializedName("memberLevel")
    public int memberLevel;

    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("usageLimit")
    public UsageLimit usageLimit;

    @SerializedName("memberCode")
    public String memberCode;

    /**
     * copyFrom either takes over the other profile's wallet object or updates this wallet in place
     * through its setters.
     */
    @SerializedName("wallet")
    public WalletAccount wallet;

    @SerializedName("fullName")
    public String fullName;

    /**
     * May arrive as null or empty; getFileUrl turns both into an empty string.
     */
    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("gender")
    public String gender;

    @SerializedName("country")
    public Country country;

    @SerializedName("job")
    public Job job;

    /**
     * Same Job type as job; getJobLabel falls back to it when job has no title.
     */
    @SerializedName("subJob")
    public Job subJob;

    @SerializedName("jobDescription")
    public String jobDescription;

    @SerializedName("subJobDescription")
    public String subJobDescription;

    @SerializedName("msgUnread")
    public int msgUnread;

    @SerializedName("province")
    public String province;

    @SerializedName("postcode")
    public String postcode;

    @SerializedName("status")
    public String status;

    /**
     * copyFrom does not copy this field and equals does not compare it.
     */
    @SerializedName("member")
    public UserKycModel member;

    @SerializedName("path")
    public String path;

    @SerializedName("encryptType")
    public String encryptType;

    @SerializedName("checkDopa")
    public String checkDopa;

    @SerializedName("sourceIncome")
    public String sourceIncome;

    @SerializedName("objective")
    public String objective;

    @SerializedName("limitWallet")
    public String limitWallet;

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public UserKycModel getMember() {
        return member;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null when no sub job object was received; otherwise the title, which may itself be null.
     */
    public String getSubJobName() {
        return subJob == null ? null : subJob.getTitle();
    }

    public String getSubJobDescription() {
        return subJobDescription;
    }

    public UsageLimit getUsageLimit() {
        return usageLimit;
    }

    public WalletAccount getWallet() {
        return wallet;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatarImageLink() {
        return avatarImageLink;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCheckDopa() {
        return checkDopa;
    }

    /**
     * Null when no country object was received, otherwise the country's name.
     */
    public String getCountryName() {
        return country == null ? null : country.getName();
    }

    // Copies every present value of the given profile into this one.
    public void copyFrom(UserProfile profile) {

        // Reads profile directly, so a null argument throws NullPointerException here, before any
        // field has changed.
        NullableOps.ifPresent(profile.firstName, st -> firstName = st);
        NullableOps.ifPresent(profile.lastName, st -> lastName = st);
        NullableOps.ifPresent(profile.firstNameEn, st -> firstNameEn = st);
        NullableOps.ifPresent(profile.lastNameEn, st -> lastNameEn = st);
        NullableOps.ifPresent(profile.mobilePhoneNo, st -> mobilePhoneNo = st);
        NullableOps.ifPresent(profile.email, st -> email = st);
        NullableOps.ifPresent(profile.address, st -> address = st);
        NullableOps.ifPresent(profile.personalId, st -> personalId = st);
        NullableOps.ifPresent(profile.avatarImageLink, st -> avatarImageLink = st);

        // memberLevel is a primitive int passed boxed, so the value handed over is never null; the
        // same holds for msgUnread below.
        NullableOps.ifPresent(profile.memberLevel, st -> memberLevel = st);
        NullableOps.ifPresent(profile.birthDate, st -> birthDate = st);
        NullableOps.ifPresent(profile.usageLimit, st -> usageLimit = st);
        NullableOps.ifPresent(profile.memberCode, st -> memberCode = st);
        // Wallet values are copied field by field into this profile's existing wallet object.
        // The other wallet is taken over only when this profile has none, and nothing is copied
        // when the other profile has no wallet.
        if (profile.wallet != null && wallet == null) {
            // Plain assignment, so both profiles now share one WalletAccount. A later setter call
            // on either profile's wallet shows up in both.
            wallet = profile.wallet;
        } else if (profile.wallet != null) {
            // getBalanceAmount and getUsedAmount return primitive doubles. Their boxed values are
            // never null, and that includes the 0.0 left by a reply that lacked them.
            NullableOps.ifPresent(profile.wallet.getAccountName(), st -> wallet.setAccountName(st));
            NullableOps.ifPresent(profile.wallet.getBalanceAmount(), st -> wallet.setBalanceAmount(st));
            NullableOps.ifPresent(profile.wallet.getUsedAmount(), st -> wallet.setUsedAmount(st));
            NullableOps.ifPresent(profile.wallet.getUsedAmountStr(), st -> wallet.setUsedAmountStr(st));
            NullableOps.ifPresent(profile.wallet.getBalanceAmountStr(), st -> wallet.setBalanceAmountStr(st));
            NullableOps.ifPresent(profile.wallet.getFileUrl(), st -> wallet.setFileUrl(st));
        }
        NullableOps.ifPresent(profile.fullName, st -> fullName = st);
        NullableOps.ifPresent(profile.gender, st -> gender = st);
        NullableOps.ifPresent(profile.country, st -> country = st);
        NullableOps.ifPresent(profile.job, st -> job = st);
        NullableOps.ifPresent(profile.subJob, st -> subJob = st);
        NullableOps.ifPresent(profile.jobDescription, st -> jobDescription = st);
        NullableOps.ifPresent(profile.subJobDescription, st -> subJobDescription = st);
        NullableOps.ifPresent(profile.province, st -> province = st);
        NullableOps.ifPresent(profile.postcode, st -> postcode = st);
        NullableOps.ifPresent(profile.msgUnread, st -> msgUnread = st);
        NullableOps.ifPresent(profile.objective, st -> objective = st);
        NullableOps.ifPresent(profile.limitWallet, st -> limitWallet = st);
        // copyFrom never touches fileUrl, status, member, path, encryptType or checkDopa, so this
        // profile keeps its own values for those fields.
        NullableOps.ifPresent(profile.sourceIncome, st -> sourceIncome = st);
    }
    /**
     * Value equality over memberLevel and eighteen reference fields. Other fields, such as the
     * English names, subJob, province, postcode, msgUnread and status, do not affect the result.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            // Requires an exact class match, so an instance of a subclass never equals a
            // UserProfile.
            if (UserProfile.class == other.getClass()) {
                UserProfile userProfile = (UserProfile) other;
                if (memberLevel != userProfile.memberLevel) return false;
                // Each check treats two nulls as equal and a null against a value as different.
                // For example, firstName null against "A" returns false.
                if (firstName != null ? !firstName.equals(userProfile.firstName) : userProfile.firstName != null)
                    return false;
                if (lastName != null ? !lastName.equals(userProfile.lastName) : userProfile.lastName != null)
                    return false;
                if (mobilePhoneNo != null ? !mobilePhoneNo.equals(userProfile.mobilePhoneNo) : userProfile.mobilePhoneNo != null)
                    return false;
                if (email != null ? !email.equals(userProfile.email) : userProfile.email != null)
                    return false;
                if (address != null ? !address.equals(userProfile.address) : userProfile.address != null)
                    return false;
                if (personalId != null ? !personalId.equals(userProfile.personalId) : userProfile.personalId != null)
                    return false;
                if (avatarImageLink != null ? !avatarImageLink.equals(userProfile.avatarImageLink) : userProfile.avatarImageLink != null)
                    return false;
                if (birthDate != null ? !birthDate.equals(userProfile.birthDate) : userProfile.birthDate != null)
                    return false;
                // UsageLimit, WalletAccount, Country and Job do not override equals. These nested
                // checks therefore pass only when both profiles hold the same object or both hold
                // null.
                if (usageLimit != null ? !usageLimit.equals(userProfile.usageLimit) : userProfile.usageLimit != null)
                    return false;
                if (memberCode != null ? !memberCode.equals(userProfile.memberCode) : userProfile.memberCode != null)
                    return false;
                if (wallet != null ? !wallet.equals(userProfile.wallet) : userProfile.wallet != null)
                    return false;
                if (fullName != null ? !fullName.equals(userProfile.fullName) : userProfile.fullName != null)
                    return false;
                if (gender != null ? !gender.equals(userProfile.gender) : userProfile.gender != null)
                    return false;
                if (country != null ? !country.equals(userProfile.country) : userProfile.country != null)
                    return false;
                if (job != null ? !job.equals(userProfile.job) : userProfile.job != null)
                    return false;
                if (objective != null ? !objective.equals(userProfile.objective) : userProfile.objective != null)
                    return false;
                if (sourceIncome != null ? !sourceIncome.equals(userProfile.sourceIncome) : userProfile.sourceIncome != null)
                    return false;
                // The last field decides the result directly: true only when limitWallet also
                // matches.
                return limitWallet != null ? limitWallet.equals(userProfile.limitWallet) : userProfile.limitWallet == null;

            }
        }
        return false;

    }
    public String getEmail() {
        return email;
    }

    public String getEncryptType() {
        return encryptType;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so the result is never null. For example, a
     * null fileUrl returns "".
     */
    public String getFileUrl() {
        return TextUtils.isEmpty(fileUrl) ? "" : fileUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Null when no job object was received.
     */
    public String getJobName() {
        return job == null ? null : job.getTitle();
    }

    public String getJobDescription() {
        return jobDescription;
    }

    // Job title with its description, falling back to the sub job when no job title is set.
    public String getJobLabel() {
        // Worked cases: job "Driver" with description "Bus" gives "Driver : Bus". An empty job
        // title with sub job "Clerk" and no sub job description gives "Clerk". With neither title
        // set, the result is "".
        String jobLabel = "";
        // A job without a title counts as absent, so jobDescription is ignored even when it is
        // set.
        if (job == null || TextUtils.isEmpty(job.getTitle())) {
            if (subJob != null && !TextUtils.isEmpty(subJob.getTitle())) {
                jobLabel += subJob.getTitle();
                // The sub job description is added only after a non-empty sub job title, joined by
                // " : ".
                if (subJobDescription != null && !TextUtils.isEmpty(subJobDescription)) {
                    jobLabel += " : " + subJobDescription;
                }
            }
        } else {
            jobLabel += job.getTitle();
            if (jobDescription != null && !TextUtils.isEmpty(jobDescription)) {
                jobLabel += " : " + jobDescription;
            }
        }
        return jobLabel;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public String getLimitWallet() {
        return limitWallet;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public int getMsgUnread() {
        return msgUnread;
    }

    public String getObjective() {
        return objective;
    }

    public String getPath() {
        return path;
    }

    public String getPersonalId() {
        return personalId;
    }

    public void setCheckDopa(String checkDopa) {
        this.checkDopa = checkDopa;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getProvince() {
        return province;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSourceIncome() {
        return sourceIncome;
    }

    public void setLimitWallet(String limitWallet) {
        this.limitWallet = limitWallet;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public void setSourceIncome(String sourceIncome) {
        this.sourceIncome = sourceIncome;
    }
}
