/*
 * Declares the auth calls for Retrofit to implement, each posting form fields and returning a Call
 * that runs only when executed or enqueued. Each @Field value is the exact form name the request
 * carries, and Retrofit accepts @Field only on a method marked @FormUrlEncoded.
 */
package com.ixvavan.manga.model.api.retro;

import com.ixvavan.manga.model.entity.CallbackResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// Sign-in, registration and device token requests
public interface IAuth {

    // OAuth2 token endpoint: grant_type "password" with username and password
    @FormUrlEncoded
    @POST("oauth")
    Call<CallbackResponse> login(@Field("grant_type") String grantType,
                                 @Field("username") String username,
                                 @Field("password") String password);

    // OAuth2 token endpoint: grant_type "refresh_token"
    @FormUrlEncoded
    @POST("oauth")
    Call<CallbackResponse> refreshToken(@Field("grant_type") String grantType,
                                        @Field("refresh_token") String refreshToken);

    // 2xx when the address belongs to a user
    @FormUrlEncoded
    @POST("check-email")
    Call<CallbackResponse> checkEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("register")
    Call<CallbackResponse> register(@Field("email") String email,
                                    @Field("full_name") String fullName,
                                    @Field("password") String password,
                                    @Field("password_confirm") String passwordConfirm);

    /**
     * Takes only the address, and the reply is parsed as CallbackResponse like the other auth
     * calls.
     */
    @FormUrlEncoded
    @POST("forgot-password")
    Call<CallbackResponse> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("resend-activation")
    Call<CallbackResponse> resendActivation(@Field("email") String email);

    /**
     * Exchanges a Facebook access token for the same CallbackResponse that login returns.
     */
    @FormUrlEncoded
    @POST("facebook-login")
    Call<CallbackResponse> facebookLogin(@Field("access_token") String accessToken);

    /**
     * Twitter's OAuth 1.0a credentials come as a pair, so both the token and its secret are
     * posted.
     */
    @FormUrlEncoded
    @POST("twitter-login")
    Call<CallbackResponse> twitterLogin(@Field("access_token") String accessToken,
                                        @Field("access_token_secret") String accessTokenSecret);

    /**
     * Returns the raw ResponseBody, so the reply is never mapped to CallbackResponse and the
     * caller reads the status and the bytes itself.
     */
    @FormUrlEncoded
    @POST("sync-fcm-token")
    Call<ResponseBody> syncFCMTokens(@Field("device_id") String deviceId,
                                     @Field("fcm_token") String fcmToken);
}
