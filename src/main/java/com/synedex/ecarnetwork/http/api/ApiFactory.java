/*
 * Singleton that builds Retrofit services with RxJava 1 call adapters and Gson conversion over a
 * shared OkHttpClient. createService builds a new Retrofit on every call but takes its client from
 * getClient. getClient caches the client against the HttpConfig instance it was built from.
 * Because HttpConfig.Builder.build replaces the current config, the request after a new build
 * rebuilds the client with the new timeouts and debug logging.
 */
package com.synedex.ecarnetwork.http.api;

import android.util.Log;

import com.synedex.ecarnetwork.http.config.HttpConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按 HttpConfig 创建 Retrofit 接口（RxJava 1 + Gson）
 */
public class ApiFactory {
    private static final ApiFactory INSTANCE = new ApiFactory();

    /**
     * The config the cached client was built from. It is compared by reference, so a newly built
     * config with equal values still causes a rebuild.
     */
    private HttpConfig clientConfig;
    private OkHttpClient client;

    public static ApiFactory getInstance() {
        return INSTANCE;
    }

    /**
     * baseUrl must be a valid Retrofit base URL, which must end in '/' when it has a path.
     */
    public <T> T createService(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    /**
     * The client is rebuilt when a new HttpConfig has been built since the last request.
     */
    private synchronized OkHttpClient getClient() {
        // The method is synchronized, so two threads cannot both see a stale client and build two.
        final HttpConfig config = HttpConfig.get();
        if (client == null || clientConfig != config) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
            // The interceptor is added only for debug configs; it logs each request URL and passes
            // the request on unchanged.
            if (config.isDebug()) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Log.d("ApiFactory", chain.request().url().toString());
                        return chain.proceed(chain.request());
                    }
                });
            }
            client = builder.build();
            clientConfig = config;
        }
        return client;
    }
}
