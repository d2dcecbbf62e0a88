/*
 * Declares one Retrofit endpoint that posts a LoginRequest as JSON to request biometric access and
 * returns the server's ServiceResponse.
 */
package com.calmeria.boonterm.becharger.service.member;

import app.login.model.LoginRequest;
import app.login.model.ServiceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MemberService {
    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/accessViaBiometric")
    Call<ServiceResponse> accessViaBiometric(@Body LoginRequest request);
}
