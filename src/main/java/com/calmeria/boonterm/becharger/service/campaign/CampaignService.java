/*
 * Declares the campaign endpoints as a Retrofit interface. A proxy built from it turns each method
 * into an HTTP request whose relative path resolves against the client's base URL. Each method
 * returns an unexecuted Call that the caller must execute or enqueue. The apiphpserver methods
 * post JSON bodies built from the campaign beans, and the wallet methods are GETs that take query
 * parameters or none.
 */
package com.calmeria.boonterm.becharger.service.campaign;

import f.j.a.a.q.z.campaign.CampaignDetail;
import f.j.a.a.q.z.campaign.CampaignResponse;
import f.j.a.a.q.z.campaign.CampaignReward;
import f.j.a.a.q.z.campaign.CampaignStatusResponse;
import f.j.a.a.q.z.campaign.CampaignFriendsResponse;
import f.j.a.a.q.z.campaign.CampaignFriendsEnvelope;
import f.j.a.a.q.z.campaign.CampaignFriends;
import f.j.a.a.q.z.campaign.CampaignRewardResponse;
import f.j.a.a.q.z.campaign.CampaignRoleInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CampaignService {

    /**
     * The bean goes through the registered converter as the request body, and the static header
     * fixes the declared Content-Type.
     */
    @Headers("Content-Type:application/json")
    @POST("apiphpserver/check_campaigns")
    Call<CampaignStatusResponse> checkCampaign(@Body CampaignDetail campaignDetail);

    @Headers("Content-Type:application/json")
    @POST("apiphpserver/Check_friend")
    Call<CampaignFriendsResponse> checkFriend(@Body CampaignFriends campaignFriends);

    @Headers("Content-Type:application/json")
    @POST("apiphpserver/Getlist_friend")
    Call<CampaignFriendsEnvelope> get_countFriend(@Body CampaignFriends campaignFriends);

    @Headers("Content-Type:application/json")
    @POST("apiphpserver/update_friend")
    Call<CampaignFriendsResponse> updateFriend(@Body CampaignFriends campaignFriends);

    @Headers("Content-Type:application/json")
    @POST("apiphpserver/get_role")
    Call<CampaignRewardResponse> get_role(@Body CampaignRoleInfo campaignRoleInfo);

    @Headers("Content-Type:application/json")
    @POST("apiphpserver/luckydrow")
    Call<CampaignResponse> get_cashback(@Body CampaignReward campaignReward);

    @Headers("Content-Type:application/json")
    @POST("apiphpserver/updateRole")
    Call<CampaignFriendsEnvelope> updateRole(@Body CampaignFriends campaignFriends);

    @Headers("Content-Type:application/json")
    @GET("wallet/checkCampaign")
    Call<CampaignStatusResponse> newCheckCampaign();

    @Headers("Content-Type:application/json")
    @GET("wallet/cashbackCampaign")
    Call<CampaignStatusResponse> cashbackCampaign(
            @Query("mobile") String mobile,
            @Query("campaign") String campaign
    );

    @Headers("Content-Type:application/json")
    @GET("wallet/checkCashback")
    Call<CampaignStatusResponse> newCheckCashBack(
            @Query("mobilePhoneNo") String mobilePhoneNo,
            @Query("campaignId") String campaignId
    );

}
