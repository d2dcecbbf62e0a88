package com.calmeria.boonterm.becharger.service.register;

import app.api.otp.MobilePhoneRequest;
import app.api.otp.RefCodeResponse;
import app.member.register.RegisterRequest;
import app.member.register.model.NewRegisterData;
import app.member.register.model.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the registration flow: the OTP sent to the new member's phone and the
 * registration itself. Called with the app token (ServiceFactory.create(.., JobHolder id)).
 */
public interface RegisterService {
    /**
     * Sends an OTP to the phone and returns its reference code, as OtpService.requestOTP.
     */
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("member/requestOTP")
    Call<RefCodeResponse> requestOTP(@Body MobilePhoneRequest request);

    /**
     * Registers the member with the personal data, the verified OTP and the hashed PIN as
     * password.
     */
    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/register")
    Call<RegisterResponse> registerData(@Body RegisterRequest request);

    /**
     * The same registration with the second form's full body (its own JSON keys), as
     * SetPasswordFragment sends it under the stored "register the one" flag.
     */
    @Headers({
            "Content-Type:application/json"
    })
    @POST("member/register")
    Call<RegisterResponse> registerData(@Body NewRegisterData request);
}
