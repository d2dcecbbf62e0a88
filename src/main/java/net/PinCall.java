package net;

import retrofit2.Call;

/**
 * The call type of LocationService.loadPin: a Retrofit call for a map pin's image.
 */
public interface PinCall<T> extends Call<T> {
}
