/*
 * Adapts Retrofit's calls for service methods declared to return PinCall<T>. get recognizes that
 * return type and hands back an adapter whose adapt wraps each call in a Delegate. The Delegate
 * forwards everything to the wrapped call and moves only the asynchronous callbacks onto the
 * Retrofit instance's callback executor, passing itself as the call they see.
 */
package net;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit create service methods returning PinCall (LocationService.loadPin): the call is
 * Retrofit's own, wrapped, with callbacks delivered on the callback executor (the main thread on
 * Android) like those of a plain Call. Add with Retrofit.Builder.addCallAdapterFactory.
 */
public final class PinCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null lets Retrofit ask its other factories. A raw PinCall without a type
        // argument is refused too, since its body type is unknown.
        if (getRawType(returnType) != PinCall.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // The body type the converters must produce, for example ResponseBody for
        // PinCall<ResponseBody>. A wildcard such as ? extends X yields X.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Executor executor = retrofit.callbackExecutor();
        return new CallAdapter<Object, PinCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public PinCall<Object> adapt(@NonNull Call<Object> call) {
                return new Delegate<>(call, executor);
            }
        };
    }

    static final class Delegate<T> implements PinCall<T> {
        final Call<T> call;
        final Executor executor;

        Delegate(Call<T> call, Executor executor) {
            this.call = call;
            this.executor = executor;
        }

        @Override
        public Response<T> execute() throws IOException {
            return call.execute();
        }

        @Override
        public void enqueue(@NonNull final Callback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NonNull Call<T> c, @NonNull Response<T> response) {
                    // The callback is handed this Delegate, not the inner call, so a cancel or
                    // clone made from the callback goes through the PinCall.
                    run(() -> callback.onResponse(Delegate.this, response));
                }

                @Override
                public void onFailure(@NonNull Call<T> c, @NonNull Throwable t) {
                    run(() -> callback.onFailure(Delegate.this, t));
                }
            });
        }

        private void run(Runnable runnable) {
            // Without a callback executor, as in a Retrofit built without one, the callback runs
            // on the thread that completed the call.
            if (executor != null) executor.execute(runnable);
            else runnable.run();
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public PinCall<T> clone() {
            // A call can run only once, so a clone wraps a fresh clone of the inner call with the
            // same executor.
            return new Delegate<>(call.clone(), executor);
        }

        @Override
        public Request request() {
            return call.request();
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }
}
