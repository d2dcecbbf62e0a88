package app.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.core.ServerConfig;
import net.PinCallAdapterFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the API. A member's calls carry the "session" and
 * "Authorization" headers that the login stored in JobHolder (code and status); calls made before
 * a login carry the app token from the splash screen; the token itself comes from its own URL.
 */
public final class ServiceFactory {
    /**
     * Callbacks run on the main thread, as Retrofit does by itself on a device (it tells a device
     * by the VM's name, which a JVM host doesn't share).
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
    private static OkHttpClient client;
    private static Retrofit retrofit;

    private ServiceFactory() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static Retrofit build(String baseUrl, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new PinCallAdapterFactory())
                .build();
    }

    /**
     * The API's Retrofit without extra headers; callers use its converters to read error bodies.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = build(ServerConfig.getApiBaseUrl(), client());
        }
        return retrofit;
    }

    private static OkHttpClient withHeaders(String session, String authorization) {
        return client().newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (session != null) {
                request.header("session", session);
            }
            if (authorization != null) {
                request.header("Authorization", authorization);
            }
            return chain.proceed(request.build());
        }).build();
    }

    /**
     * A service for the logged-in member: the session headers that the login stored.
     */
    public static <S> S create(Class<S> service) {
        JobHolder holder = JobHolder.getInstance();
        return build(ServerConfig.getApiBaseUrl(), withHeaders(holder.getCode(), holder.getStatus()))
                .create(service);
    }

    /**
     * A service whose calls carry the given Authorization value, such as the app token.
     */
    public static <S> S create(Class<S> service, String authorization) {
        return build(ServerConfig.getApiBaseUrl(), withHeaders(null, authorization)).create(service);
    }

    /**
     * A service on the token URL, authorised by the app's own credentials.
     */
    public static <S> S createWithAuthorization(Class<S> service, String authorization) {
        return build(ServerConfig.getApiDefaultToken(), withHeaders(null, authorization)).create(service);
    }
}
