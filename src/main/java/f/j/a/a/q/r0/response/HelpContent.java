/*
 * Carries the help texts from one reply: FAQ, how-to guides, terms, privacy and acceptance text.
 * Gson fills each string from its own JSON key. Several field names differ from their keys, so
 * renaming a field leaves parsing intact, but changing an annotation value breaks it. Three fields
 * also have setters, so callers can replace those texts after parsing.
 */
package f.j.a.a.q.r0.response;

import com.google.gson.annotations.SerializedName;

public class HelpContent {

    @SerializedName("id")
    public String contentId;

    @SerializedName("faq")
    public String faq;

    @SerializedName("howtoBuyItem")
    public String howToBuyItem;

    /**
     * The wire key is "howtoToptup", and Gson matches keys case-sensitively, so the annotation
     * must keep that exact spelling.
     */
    @SerializedName("howtoToptup")
    public String howToTopUp;

    /**
     * The key is spelled "trem" on the wire, and the annotation must match it exactly whatever the
     * field is called.
     */
    @SerializedName("trem")
    public String terms;

    @SerializedName("privacy")
    public String privacy;

    @SerializedName("howToAddBank")
    public String howToAddBank;

    @SerializedName("howToWithDraw")
    public String howToWithdraw;

    @SerializedName("acceptTerms")
    public String acceptTerms;

    @SerializedName("faqPromptpay")
    public String faqPromptPay;

    @SerializedName("howToPromptpay")
    public String howToPromptPay;

    /**
     * The key "tremAndConditionThe1" must also stay spelled exactly as shown, or the field stays
     * null.
     */
    @SerializedName("tremAndConditionThe1")
    public String termsAndCondition1;

    /**
     * Only faqPromptPay, howToPromptPay and termsAndCondition1 have setters; the other fields
     * change only by direct assignment or parsing.
     */
    public void setFaqPromptPay(String faqPromptPay) {
        this.faqPromptPay = faqPromptPay;
    }

    public void setHowToPromptPay(String howToPromptPay) {
        this.howToPromptPay = howToPromptPay;
    }

    public void setTermsAndCondition1(String termsAndCondition1) {
        this.termsAndCondition1 = termsAndCondition1;
    }

    public String getHowToAddBank() {
        return howToAddBank;
    }

    public String getHowToPromptPay() {
        return howToPromptPay;
    }

    public String getHowToWithdraw() {
        return howToWithdraw;
    }

    public String getHowToBuyItem() {
        return howToBuyItem;
    }

    public String getHowToTopUp() {
        return howToTopUp;
    }

    public String getContentId() {
        return contentId;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getTerms() {
        return terms;
    }

    public String getTermsAndCondition1() {
        return termsAndCondition1;
    }

    public String getAcceptTerms() {
        return acceptTerms;
    }

    public String getFaq() {
        return faq;
    }

    public String getFaqPromptPay() {
        return faqPromptPay;
    }
}
