/*
 * Declares the KYC endpoints for Retrofit: province, subprovince and district lookups, where each
 * narrower list takes a parent value as its query, a job list, saving and reading member
 * information, and multipart uploads of verification and signature images. Each method returns an
 * unexecuted Call.
 */
package com.calmeria.boonterm.becharger.service.kyc;

import app.kyc.response.AddressListResponse;
import app.kyc.response.PathResponse;
import app.kyc.response.PathPayloadResponse;
import app.kyc.response.IdLabelListResponse;
import app.kyc.response.AddressModelResponse;
import app.kyc.model.ProvinceListResponse;
import app.kyc.model.UserProfileResponse;
import app.kyc.model.UserKycModel;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface KycService {

    @Headers("Content-Type:application/json")
    @GET("province/listAllProvince")
    Call<AddressListResponse> getProvince();

    @Headers("Content-Type:application/json")
    @GET("subprovince/listAllSubProvince")
    Call<AddressModelResponse> getSubProvince(@Query("province") String province);

    @Headers("Content-Type:application/json")
    @GET("district/listAllDistrict")
    Call<AddressListResponse> getDistrict(@Query("subprovince") String subprovince);

    @Headers("Content-Type:application/json")
    @GET("job/listAllJob")
    Call<IdLabelListResponse> getJob();

    /**
     * Both save methods post to the same member/saveMemberInfo path. This one lets the converter
     * serialize an arbitrary key-value map, and the next one a typed UserKycModel.
     */
    @POST("member/saveMemberInfo")
    Call<UserProfileResponse> saveMemberKyc(@Body Map<String, Object> parameter);

    @POST("member/saveMemberInfo")
    Call<UserProfileResponse> saveNewMemberKyc(@Body UserKycModel userKycModel);

    @GET("member/checkStatusInfo")
    @Headers("Content-Type:application/json")
    Call<UserProfileResponse> getData();

    @Multipart
    @POST("image/uploadImageVerifyMember")
    Call<PathPayloadResponse> uploadImgVerify(@Part MultipartBody.Part file);

    @Multipart
    @POST("image/uploadImageDigitalSignature")
    Call<PathResponse> uploadImgSignature(@Part MultipartBody.Part file);

}
