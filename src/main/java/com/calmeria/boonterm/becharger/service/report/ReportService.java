/*
 * Declares one Retrofit endpoint that posts a problem report, serialized as JSON from a
 * ProblemResponse object, and returns an ApiResponse.
 */
package com.calmeria.boonterm.becharger.service.report;

import app.error.problem.ProblemResponse;
import app.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReportService {
    @Headers({
            "Content-Type:application/json"
    })
    @POST("misc/problem")
    Call<ApiResponse> sendReport(@Body ProblemResponse request);

}
