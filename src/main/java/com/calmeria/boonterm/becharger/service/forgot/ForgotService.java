/*
 * Declares the password and PIN recovery endpoints for Retrofit. One posts a forgot-password
 * request and returns a reference code, and the others post reset or change-password bodies and
 * return a generic ApiResponse.
 */
package com.calmeria.boonterm.becharger.service.forgot;

import app.api.forgot.ForgotPasswordRequest;
import app.api.forgot.ResetPasswordRequest;
import app.api.forgot.ChangePasswordRequest;
import app.api.otp.RefCodeResponse;
import app.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ForgotService {

    /**
     * Declares no static Content-Type header, unlike the other three methods in this interface.
     */
    @POST("member/forgetPassword")
    Call<RefCodeResponse> checkData(@Body ForgotPasswordRequest forgotPasswordRequest);


    @Headers("Content-Type:application/json")
    @POST("member/saveNewPassword")
    Call<ApiResponse> saveNewPassword(@Body ResetPasswordRequest resetPasswordRequest);

    @Headers("Content-Type:application/json")
    @POST("member/saveNewPin")
    Call<ApiResponse> saveChangePassword(@Body ResetPasswordRequest resetPasswordRequest);

    @Headers("Content-Type:application/json")
    @POST("member/verifyPassword")
    Call<ApiResponse> verifyOldPassword(@Body ChangePasswordRequest changePasswordRequest);

}
