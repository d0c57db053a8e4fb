package com.ixvavan.manga.model.api.interceptor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvavan.manga.util.ToolUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

// Adds a cache-control header to responses when the device has no connection to the internet
public class NetworkCacheInterceptor implements Interceptor {
    private final static String CACHE_CONTROL = "Cache-Control";
    /**
     * The value sent is max-age of five minutes, so the stored response counts as fresh for that
     * long.
     */
    private CacheControl cacheControl = new CacheControl.Builder().maxAge(5, TimeUnit.MINUTES).build();
    private Context mContext;

    public NetworkCacheInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The request runs first, and connectivity is checked only after the response arrives.
        Response response = chain.proceed(chain.request());

        // the header is only added if the device has no access to the internet
        if (!ToolUtils.isOnline(mContext)) {
            // header() replaces any Cache-Control value the server sent.
            response = response.newBuilder()
                    // add cache-control response header
                    .header(CACHE_CONTROL, cacheControl.toString())
                    .build();
        }

        return response;
    }
}
