package com.ixvavan.manga.model.api.retro;

import com.ixvavan.manga.model.entity.User;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

// Requests of the signed-in user; AuthInterceptor adds the Authorization header
public interface IUser {

    @GET("user-profile")
    Call<User> getProfile();

    // email is left out when null
    @FormUrlEncoded
    @POST("update-user-profile")
    Call<ResponseBody> updateProfile(@Field("full_name") String fullName,
                                     @Field("email") String email);

    @POST("remove-user-image")
    Call<ResponseBody> removeAvatar();
}
