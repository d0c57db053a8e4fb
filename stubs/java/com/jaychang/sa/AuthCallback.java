package com.jaychang.sa;

// Stand-in for SimpleAuth's AuthCallback: the answer to a social sign-in.
public interface AuthCallback {

    void onSuccess(SocialUser socialUser);

    void onError(Throwable error);

    void onCancel();
}
