package com.ixvavan.manga.base.custom.async;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ixvavan.manga.data.TokenEntity;
import com.ixvavan.manga.model.api.retro.IAuth;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.util.EntityUtils;

import java.io.IOException;

import retrofit2.Response;

/**
 * The signed-in user's token that AuthInterceptor sends. getTokenInstance loads the stored token
 * and, when it has expired, refreshes it through the server on the calling thread.
 */
public class TokenReference {

    @Nullable
    private static TokenReference instance;
    // Set while loadInstance runs, so the refresh request that it makes does not load again
    private static boolean loading;

    private final Context mContext;
    private final BasePresenter<CallbackResponse> presenter;
    private TokenEntity token;

    public TokenReference(Context context) {
        mContext = context;
        presenter = new BasePresenter<>(context, null);
    }

    @Nullable
    public static TokenReference getInstance() {
        return instance;
    }

    /**
     * AuthInterceptor (and ProfileUpdateImageService for its own upload) calls this before each
     * request of a signed-in user: loads the stored token when none is loaded or it has expired.
     * Other threads wait for a load that is running.
     */
    public static synchronized void loadInstance(Context context) {
        if (!loading && (instance == null || instance.getExpires() < System.currentTimeMillis())) {
            loading = true;
            try {
                new TokenReference(context).getTokenInstance();
            } finally {
                loading = false;
            }
        }
    }

    // Drops the token at sign-out, stored copy included
    public static void invalidateInstance(Context context) {
        instance = null;
        new BasePresenter<>(context, null).getBoxStore().boxFor(TokenEntity.class).removeAll();
    }

    @Nullable
    public TokenReference getTokenInstance() {
        token = presenter.getToken();
        if (token != null && token.getExpires() < System.currentTimeMillis()) {
            try {
                Response<CallbackResponse> response = WebService.createService(IAuth.class, mContext)
                        .refreshToken("refresh_token", token.getRefresh_token()).execute();
                if (response.isSuccessful() && response.body() != null) {
                    token = EntityUtils.createTokenEntity(response.body());
                    presenter.saveAuthToken(token);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        instance = token != null ? this : null;
        return instance;
    }

    // The whole Authorization value, e.g. "Bearer abc"
    public String getHeader() {
        return token.getToken_type() + " " + token.getAccess_token();
    }

    // Epoch milliseconds
    public long getExpires() {
        return token.getExpires();
    }
}
