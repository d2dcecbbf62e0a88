/*
 * Retrofit call that POSTs to the base URL itself, asking for JSON, and yields an AccessToken.
 */
package com.calmeria.boonterm.becharger.service.token;

import app.auth.token.AccessToken;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TokenService {

    @Headers("Accept:application/json")
    @POST("./")
    Call<AccessToken> getToken();

}
