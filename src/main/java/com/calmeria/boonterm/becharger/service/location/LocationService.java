/*
 * Declares the Retrofit HTTP endpoints for charger locations. It covers fetching the charger
 * location list, fetching the criteria list, posting a request body to find nearby locations, and
 * loading a pin resource from a caller-given URL.
 */
package com.calmeria.boonterm.becharger.service.location;

import app.station.model.StationResponse;
import app.station.model.CategoryResponse;
import app.station.model.MachineResponse;
import app.station.model.ServiceRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import net.PinCall;

public interface LocationService {
    @Headers("Content-Type:application/json")
    @GET("services/charger/location")
    Call<StationResponse> getChargerLocation();

    @Headers("Content-Type:application/json")
    @GET("btlocation/listAllCriteriaBtLocation")
    Call<CategoryResponse> getCriteria();

    @Headers("Content-Type:application/json")
    @POST("btlocation/near")
    Call<MachineResponse> getNearByLocation(@Body ServiceRequest request);

    @GET
    PinCall<ResponseBody> loadPin(@Url String URL);
}
