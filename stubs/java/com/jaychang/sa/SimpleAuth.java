package com.jaychang.sa;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

// Stand-in for the SimpleAuth sign-in service: no Facebook or Twitter is reached; connecting
// answers onSuccess on the main thread with a placeholder account's tokens, and disconnecting
// does nothing.
public final class SimpleAuth {

    private static final SimpleAuth instance = new SimpleAuth();

    public static SimpleAuth getInstance() {
        return instance;
    }

    public void connectFacebook(List<String> scopes, AuthCallback callback) {
        SocialUser user = new SocialUser();
        user.accessToken = "facebook-access-token";
        answer(callback, user);
    }

    public void connectTwitter(AuthCallback callback) {
        SocialUser user = new SocialUser();
        user.accessToken = "twitter-access-token";
        user.accessTokenSecret = "twitter-access-token-secret";
        answer(callback, user);
    }

    public void disconnectTwitter() {
    }

    public void revokeFacebook() {
    }

    private void answer(AuthCallback callback, SocialUser user) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(user));
    }
}
