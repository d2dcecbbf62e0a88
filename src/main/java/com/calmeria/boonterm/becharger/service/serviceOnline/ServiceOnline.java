/*
 * Declares one Retrofit GET that reads the online status of services into a ServiceOnlineResponse.
 */
package com.calmeria.boonterm.becharger.service.serviceOnline;

import app.service.online.ServiceOnlineResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ServiceOnline {
    @GET("services/online")
    Call<ServiceOnlineResponse> getServiceOnline();
}
