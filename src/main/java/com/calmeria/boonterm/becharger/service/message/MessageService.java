/*
 * Declares the Retrofit endpoints for member messages. They fetch highlighted messages and the
 * message history, and update read or status flags. Two of the methods take the request URL from
 * the caller instead of a fixed path.
 */
package com.calmeria.boonterm.becharger.service.message;

import app.message.model.ResultResponse;
import app.message.model.MessageListResponse;
import app.message.model.MessageUpdateRequest;
import app.message.model.MessageReadRequest;
import app.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MessageService {
    @GET("message/highlight")
    Call<ResultResponse> getMessageHighlight();

    @GET("message/history")
    @Headers({
            "Content-Type:application/json"
    })
    Call<MessageListResponse> getMessage();

    @POST("message/update")
    @Headers({
            "Content-Type:application/json"
    })
    Call<ApiResponse> updateMessageStatus(@Body MessageUpdateRequest request);

    /**
     * The empty path is replaced by the url argument at call time. A relative value is resolved
     * against the base URL, and an absolute one is used as is.
     */
    @POST("")
    @Headers({
            "Content-Type:application/json"
    })
    Call<ApiResponse> updateMessageStatusSingle(@Url String url, @Body MessageUpdateRequest request);

    /**
     * Like updateMessageStatusSingle, the caller supplies the whole target URL, but the body here
     * is a MessageReadRequest.
     */
    @POST("")
    @Headers({
            "Content-Type:application/json"
    })
    Call<ApiResponse> setReadMessage(@Url String url, @Body MessageReadRequest request);

}
