/*
 * Declares the member consent endpoints for Retrofit. It reads topic lists, history and a single
 * consent through query parameters. It writes consent changes either one at a time through a GET
 * with query values or as a batch through a JSON SaveConsentRequest body.
 */
package com.calmeria.boonterm.becharger.service.consent;

import app.charge.consent.bean.ConsentResponse;
import app.charge.consent.bean.ConsentDetailResponse;
import app.charge.consent.bean.SaveConsentRequest;
import app.charge.consent.bean.UpdateConsentResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsentService {

    @GET("member/getUpdateTopics")
    Call<ConsentResponse> getConsentList(@Query("channelCode") String channelCode);

    @GET("member/getConsentHistory")
    Call<ConsentResponse> getConsentHistory(@Query("channelCode") String channelCode);

    @GET("member/getConsent")
    Call<ConsentDetailResponse> getConsent(@Query("consentKey") String consentKey,
                                           @Query("appName") String appName);

    @GET("member/updateConsent")
    Call<UpdateConsentResponse> updateConsent(@Query("consentId") String consentId,
                                              @Query("status") String status,
                                              @Query("appName") String appName);

    @POST("member/saveConsent")
    Call<UpdateConsentResponse> updateConsentList(@Body SaveConsentRequest request);

}
