/*
 * Declares the Retrofit endpoints for one-time passwords and pre-registration checks. It requests
 * an OTP for a mobile number, checks whether an ID or email is still available before registering,
 * and validates an OTP in one of three ways. The three ways are the login flow, a phone number, or
 * a session.
 */
package com.calmeria.boonterm.becharger.service.otpRequest;

import app.api.otp.PersonalInfoRequest;
import app.api.otp.ContactInfoResponse;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.RefCodeResponse;
import app.api.otp.OtpValidateRequest;
import app.api.otp.ValidateOtpLoginRequest;
import app.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OtpService {
    /**
     * requestOTP is the only endpoint here that also declares an Accept header alongside
     * Content-Type.
     */
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("member/requestOTP")
    Call<RefCodeResponse> requestOTP(@Body MobilePhoneRequest request);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/validateBeforeRegister")
    Call<ContactInfoResponse> checkAvailableIdEmail(@Body PersonalInfoRequest param);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/validateOTPLogin")
    Call<ApiResponse> validOTPLogin(@Body ValidateOtpLoginRequest request);

    /**
     * validOTPByPhone and validOTPBySession send the same OtpValidateRequest type. Only the path
     * decides which check the server applies.
     */
    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/validateOTPByPhone")
    Call<ApiResponse> validOTPByPhone(@Body OtpValidateRequest request);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/validateOTPBySession")
    Call<ApiResponse> validOTPBySession(@Body OtpValidateRequest request);

}
