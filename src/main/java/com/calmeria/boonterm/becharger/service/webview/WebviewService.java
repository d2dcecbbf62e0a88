/*
 * Retrofit interface whose three calls all send GET misc/data with a type query parameter. They
 * differ only in the response class the body is converted into.
 */
package com.calmeria.boonterm.becharger.service.webview;

import f.j.a.a.q.r0.response.CountryListResponse;
import f.j.a.a.q.r0.response.JobListResponse;
import f.j.a.a.q.r0.response.HelpResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WebviewService {
    @GET("misc/data")
    Call<HelpResponse> getWebInfo(@Query("type") String type);

    @GET("misc/data")
    Call<JobListResponse> getJob(@Query("type") String type);

    @GET("misc/data")
    Call<CountryListResponse> getCountry(@Query("type") String type);
}
