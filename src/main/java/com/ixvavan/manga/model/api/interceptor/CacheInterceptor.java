package com.ixvavan.manga.model.api.interceptor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvavan.manga.util.ToolUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Allows stale cached responses when the device has no connection to the internet
public class CacheInterceptor implements Interceptor {
    /**
     * When offline, a cached response up to two minutes past its expiry is accepted. Anything
     * older is not served from cache.
     */
    private CacheControl cacheControl = new CacheControl.Builder().maxStale(2, TimeUnit.MINUTES).build();
    private Context mContext;

    public CacheInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response;

        // An online request passes through untouched, so the normal cache rules apply.
        if (ToolUtils.isOnline(mContext)) {
            response = chain.proceed(chain.request());
        }
        else {
            // Only the offline branch relaxes staleness, and only for this request.
            Request request = chain.request()
                    .newBuilder()
                    // add cache-control request header
                    .cacheControl(cacheControl)
                    .build();

            // returns the cache data instead of an unsuccessful request
            response = chain.proceed(request);
        }

        return response;
    }
}
