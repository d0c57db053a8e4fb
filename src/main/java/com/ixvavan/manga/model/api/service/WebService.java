/*
 * Builds a Retrofit implementation of any API interface on top of a new OkHttp client. The client
 * carries timeouts, a disk cache and the app's interceptors, and response bodies are decoded
 * through CryptoFactory. Each call makes a fresh client and Retrofit instance.
 */
package com.ixvavan.manga.model.api.service;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvavan.manga.R;
import com.ixvavan.manga.model.api.converter.CryptoFactory;
import com.ixvavan.manga.model.api.interceptor.AuthInterceptor;
import com.ixvavan.manga.model.api.interceptor.CacheInterceptor;
import com.ixvavan.manga.model.api.interceptor.NetworkCacheInterceptor;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

// Builds the Retrofit services of the API, whose base URL is the api_base_url setting
public class WebService {

    /**
     * createService does not use this shared Gson.
     */
    public static final Gson gson = new Gson();

    /**
     * S is the interface to implement, for example IManga. The context supplies the cache, the
     * context for the interceptors and the base URL string.
     */
    public static <S> S createService(Class<S> serviceClass, Context context) {
        // Application interceptors run once per call in the order added, AuthInterceptor before
        // CacheInterceptor. The network interceptor runs only when a request actually reaches the
        // network.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(KeyUtils.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(KeyUtils.CONNECTION_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(KeyUtils.CONNECTION_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .cache(ToolUtils.cacheProvider(context))
                .addInterceptor(new AuthInterceptor(context))
                .addInterceptor(new CacheInterceptor(context))
                .addNetworkInterceptor(new NetworkCacheInterceptor(context))
                .build();

        // Retrofit rejects a base URL that does not end in a slash, and relative paths such as
        // "oauth" resolve against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(new CryptoFactory.Factory())
                .build();

        // Returns a proxy whose methods are parsed lazily, so a badly annotated method fails on
        // first call, not here.
        return retrofit.create(serviceClass);
    }
}
