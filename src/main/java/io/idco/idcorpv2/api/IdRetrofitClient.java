/*
 * Builds one shared Retrofit instance for the API base address, with Gson conversion and RxJava2
 * call adapters. It sits on an OkHttp client that logs full bodies and adds a close-connection
 * header to every request. getClient creates the instance on its first call and returns that same
 * instance afterwards.
 */
package io.idco.idcorpv2.api;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.idco.idcorpv2.api.holder.IdUrlHolder;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdRetrofitClient {

    /**
     * Timeouts are in milliseconds: 15000 ms to connect, and 30000 ms each to write and to read.
     */
    private static final int TIMEOUT_CONNECT = 15 * 1000;
    private static final int TIMEOUT_WRITE = 30 * 1000;
    private static final int TIMEOUT_READ = 30 * 1000;
    private static Retrofit retrofit;

    /**
     * Provide retrofit client for network request
     * @param context current activity context
     * @return instance of Retrofit for api request
     */
    public static Retrofit getClient(Context context) {
        // Only the first call builds the client, so the context passed on later calls is not used.
        if (retrofit == null) {
            retrofit = create(context, GsonConverterFactory.create());
        }
        return retrofit;
    }

    private static Retrofit create(Context context,
                                   GsonConverterFactory converter) {
        return new Retrofit
                .Builder()
                .baseUrl(IdUrlHolder.API)
                .client(createOkHttpClient(context))
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static OkHttpClient createOkHttpClient(final Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At BODY level, every call's headers and full request and response bodies are logged.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_CONNECT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // "connection: close" asks the server to close the connection after the
                        // response instead of keeping it open for reuse.
                        builder.addHeader("connection", "close");
                        return chain.proceed(builder.build());
                    }
                });
        return builder.build();
    }

}
