package com.ixvavan.manga.model.api.interceptor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ixvavan.manga.base.custom.async.TokenReference;
import com.ixvavan.manga.util.AppPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Intercepts outgoing requests and attempts to insert the stored authentication header
public class AuthInterceptor implements Interceptor {
    /**
     * The login state is read on each request, so a change takes effect on the next call.
     */
    private AppPrefs appPrefs;
    private Context context;

    public AuthInterceptor(Context context) {
        appPrefs = new AppPrefs(context);
        this.context = context;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Original request
        Request request = chain.request();
        // The response to return
        Response response;

        // case 1
        if (!appPrefs.isAuthenticated()) {
            // An unauthenticated session sends the request unchanged.
            response = chain.proceed(request);
        }
        else {
            // The stored token is loaded, or refreshed once expired, before the request that needs it
            TokenReference.loadInstance(context);
            // case 2
            if (TokenReference.getInstance() != null) {
                // header() replaces any existing Authorization value rather than adding a second
                // one.
                request = request.newBuilder().header("Authorization", TokenReference.getInstance().getHeader()).build();
                response = chain.proceed(request);
            }
            else {
                // case 3 - failsafe
                Log.e(AuthInterceptor.class.getSimpleName(), "Authentication reference is null, this should not happen under normal conditions");
                // The request goes out without credentials, so the server sees it as
                // unauthenticated.
                response = chain.proceed(chain.request());
            }
        }

        return response;
    }
}
