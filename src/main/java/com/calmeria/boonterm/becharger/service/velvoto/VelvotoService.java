/*
 * Declares one Retrofit GET for the partner status check, with phone_number and amount as query
 * parameters. The double is turned into text by its string form unless a registered converter
 * supplies another, so an amount of 50 is sent as amount=50.0.
 */
package com.calmeria.boonterm.becharger.service.velvoto;

import app.velvoto.status.VelvotoStatusResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VelvotoService {
    @GET("partner/checkstatus")
    @Headers({
            "Content-Type:application/json"
    })
    Call<VelvotoStatusResponse> checkStatus(@Query("phone_number") String phoneNumber, @Query("amount") double amount);
}
