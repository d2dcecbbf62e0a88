/*
 * Declares the charger wallet endpoints for Retrofit. The two POSTs send the same PaymentRequest2
 * body, either to run a transaction or to request a PromptPay QR, and the GETs read history by
 * date range and charger or station status.
 */
package com.calmeria.boonterm.becharger.service.charger;

import app.charge.history.bean.RecordListResponse;
import app.charge.history.bean.RecordDetailResponse;
import app.charge.history.bean.GeneratorQrResponse;
import app.account.profile.PaymentRequest2;
import app.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChargerService {

    @Headers("Content-Type:application/json")
    @POST("wallet/charger")
    Call<ApiResponse> transaction(@Body PaymentRequest2 paymentRequest);

    @Headers("Content-Type:application/json")
    @POST("wallet/charger/generateQrPromptpay")
    Call<GeneratorQrResponse> generateQrPromptpay(@Body PaymentRequest2 paymentRequest);

    @Headers("Content-Type:application/json")
    @GET("wallet/charger/history")
    Call<RecordListResponse> getHistory(@Query("startDate") String startDate,@Query("endDate") String endDate);

    @Headers("Content-Type:application/json")
    @GET("wallet/charger/status")
    Call<RecordDetailResponse> getChargerStatus();

    @Headers("Content-Type:application/json")
    @GET("wallet/charger/stationStatus")
    Call<RecordDetailResponse> getCheckStationStatus(
            @Query("station") String stationRefNo);

}
