/*
 * Declares the Retrofit endpoints under member and misc for account access and profile data. It
 * covers checking a phone number's encryption type, logging in by device, biometric session or
 * OTP, changing the encrypted password, logging out, and reading or updating the member profile
 * and avatar. It also lists provinces for a country. Each request body is serialized by the
 * Retrofit converter, and each method returns an unexecuted Call that the caller must run with
 * execute or enqueue.
 */
package com.calmeria.boonterm.becharger.service.login;

import app.kyc.model.StatusResponse;
import app.kyc.model.RegisterDeviceRequest;
import app.kyc.model.LoginWithOtpRequest;
import app.kyc.model.PhoneNumberRequest;
import app.kyc.model.ProvinceListResponse;
import app.kyc.model.SessionRequest;
import app.kyc.model.OtpLoginResponse;
import app.kyc.model.ChangePasswordRequest;
import app.kyc.model.ProfileUpdateRequest;
import app.kyc.model.UserProfileResponse;
import app.api.ApiResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LoginService {
    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/checkEncryptType")
    Call<UserProfileResponse> checkEncryptType(@Body PhoneNumberRequest param);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/login")
    Call<ApiResponse> login(@Body RegisterDeviceRequest param);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/loginWithAccessViaBiometric")
    Call<ApiResponse> loginWithAccessViaBiometric(@Body SessionRequest param);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/loginWithOTP")
    Call<OtpLoginResponse> loginWithOtp(@Body LoginWithOtpRequest param);

    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/updateEncryptPassword")
    Call<ApiResponse> updateEncryptPassword(@Body ChangePasswordRequest request);

    /**
     * Logout is the only method here that also sends an Accept header, even though this GET has no
     * body.
     */
    @GET("member/logout")
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    Call<ApiResponse> logout();

    /**
     * No header annotation is set here, so only headers added elsewhere on the client are sent.
     */
    @GET("member/info")
    Call<UserProfileResponse> getUserData();

    /**
     * countryId is appended as a query parameter. Retrofit leaves the parameter out entirely when
     * the value passed is null.
     */
    @GET("misc/provinceByCountry")
    @Headers({
            "Content-Type:application/json"
    })
    Call<ProvinceListResponse> getProvince(@Query("countryId") String countryId);

    @GET("member/avatar")
    @Headers({
            "Content-Type:application/json"
    })
    Call<StatusResponse> getAvartar();

    /**
     * No Content-Type header is declared, so the body's media type comes from the converter that
     * serializes ProfileUpdateRequest.
     */
    @POST("member/updateMember")
    Call<UserProfileResponse> updateMember(@Body ProfileUpdateRequest param);

    /**
     * The part is sent exactly as built, so the caller must create it with its form-field name,
     * file name and media type.
     */
    @Multipart
    @POST("member/avatar")
    Call<UserProfileResponse> uploadAvatar(@Part MultipartBody.Part file);

}
