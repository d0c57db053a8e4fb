/*
 * A caller builds it with the params, callback, request type and optional lifecycle, then executes
 * it with a Context. doInBackground picks the service method for requestType in createCall and
 * runs it synchronously. The call and any exception are kept in fields because onPostExecute reads
 * them after the background step returns. onPostExecute then chooses onResponse or onFailure by
 * whether a Response came back.
 */
package com.ixvavan.manga.base.custom.async;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvavan.manga.model.api.retro.IAuth;
import com.ixvavan.manga.model.api.retro.IManga;
import com.ixvavan.manga.model.api.retro.IUser;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes the call of a request type with the params Bundle. The call blocks in doInBackground, so
 * the executor that runs the task decides whether requests overlap; the Response or the failure
 * reaches the callback on the main thread.
 */
public class RequestHandler<T> extends AsyncTask<Context, Void, Response<T>> {

    /**
     * Only the keys that the chosen request type reads are used. A missing key gives Bundle's
     * default, null for strings and 0 for ints and longs, except the browse limit, which falls
     * back to KeyUtils.LIMIT.
     */
    private final Bundle params;
    @Nullable
    private final Callback<T> callback;
    private final int requestType;
    /**
     * When null, a result is always delivered to a non-null callback; when set, nothing is
     * delivered once it has reached DESTROYED.
     */
    @Nullable
    private final Lifecycle lifecycle;

    /**
     * Set on the background thread and read in onPostExecute; it stays null when createCall
     * throws, so onFailure then gets a null call.
     */
    private Call<T> call;
    private Exception failure;

    public RequestHandler(Bundle params, @Nullable Callback<T> callback, @KeyUtils.RequestMode int requestType, @Nullable Lifecycle lifecycle) {
        this.params = params;
        this.callback = callback;
        this.requestType = requestType;
        this.lifecycle = lifecycle;
    }

    @Override
    protected Response<T> doInBackground(Context... contexts) {
        Context context = contexts[0];
        try {
            call = createCall(context);
            // Retrofit's execute blocks and returns a Response for any HTTP status, error codes
            // included, so those reach onResponse; I/O errors throw and end in onFailure.
            return call.execute();
        } catch (Exception e) {
            failure = e;
            return null;
        }
    }

    /**
     * The cast is unchecked: T must be the body type of the service method that requestType
     * selects, or a mismatch shows up only where the callback uses the body.
     */
    @SuppressWarnings("unchecked")
    private Call<T> createCall(Context context) {
        // Read once for every request type, including those whose call does not send it.
        String deviceId = ToolUtils.getDeviceId(context);
        switch (requestType) {
            case KeyUtils.REQUEST_BROWSE:
                return (Call<T>) WebService.createService(IManga.class, context).getManga(params.getString(KeyUtils.arg_list_type),
                        params.getInt(KeyUtils.arg_list_limit, KeyUtils.LIMIT), params.getInt(KeyUtils.arg_list_offset), params.getString(KeyUtils.arg_list_json));
            case KeyUtils.REQUEST_MANGA:
                return (Call<T>) WebService.createService(IManga.class, context).getMangaDetails(params.getLong(KeyUtils.arg_manga_id), deviceId);
            case KeyUtils.REQUEST_PAGE:
                return (Call<T>) WebService.createService(IManga.class, context).getChapterPages(params.getLong(KeyUtils.arg_manga_id),
                        params.getLong(KeyUtils.arg_chapter_id), deviceId);
            case KeyUtils.REQUEST_CATALOG:
                return (Call<T>) WebService.createService(IManga.class, context).getCatalogue(deviceId);
            case KeyUtils.REQUEST_SYNC_FAVOURITES:
                return (Call<T>) WebService.createService(IManga.class, context).syncMangaFavourites(deviceId, params.getString(KeyUtils.arg_manga_ids));
            case KeyUtils.REQUEST_CHECK_APP_VERSION:
                return (Call<T>) WebService.createService(IManga.class, context).checkVersion();
            case KeyUtils.REQUEST_OAUTH:
                return (Call<T>) WebService.createService(IAuth.class, context).login("password", params.getString(KeyUtils.arg_username),
                        params.getString(KeyUtils.arg_password));
            case KeyUtils.REQUEST_CHECK_EMAIL:
                return (Call<T>) WebService.createService(IAuth.class, context).checkEmail(params.getString(KeyUtils.arg_email));
            case KeyUtils.REQUEST_REGISTER_EMAIL:
                return (Call<T>) WebService.createService(IAuth.class, context).register(params.getString(KeyUtils.arg_email),
                        params.getString(KeyUtils.arg_full_name), params.getString(KeyUtils.arg_password), params.getString(KeyUtils.arg_password_confirm));
            case KeyUtils.REQUEST_FORGOT_PASSWORD:
                return (Call<T>) WebService.createService(IAuth.class, context).forgotPassword(params.getString(KeyUtils.arg_email));
            case KeyUtils.REQUEST_ACTIVATION_CODE:
                return (Call<T>) WebService.createService(IAuth.class, context).resendActivation(params.getString(KeyUtils.arg_email));
            case KeyUtils.REQUEST_REGISTER_FACEBOOK:
                return (Call<T>) WebService.createService(IAuth.class, context).facebookLogin(params.getString(KeyUtils.arg_facebook_access_token));
            case KeyUtils.REQUEST_REGISTER_TWITTER:
                return (Call<T>) WebService.createService(IAuth.class, context).twitterLogin(params.getString(KeyUtils.arg_twitter_access_token),
                        params.getString(KeyUtils.arg_twitter_access_token_secret));
            case KeyUtils.REQUEST_USER_PROFILE:
                return (Call<T>) WebService.createService(IUser.class, context).getProfile();
            case KeyUtils.REQUEST_UPDATE_PROFILE:
                return (Call<T>) WebService.createService(IUser.class, context).updateProfile(params.getString(KeyUtils.arg_full_name),
                        params.getString(KeyUtils.arg_email));
            case KeyUtils.REQUEST_REMOVE_AVATAR:
                return (Call<T>) WebService.createService(IUser.class, context).removeAvatar();
            default:
                // Thrown inside doInBackground's try, so an unknown type reaches the callback as
                // onFailure with this exception and a null call.
                throw new IllegalArgumentException("No call for request type " + requestType);
        }
    }

    @Override
    protected void onPostExecute(Response<T> response) {
        // Nothing is delivered without a callback, or when the given lifecycle was destroyed while
        // the request ran, so a closed screen never gets the result.
        if (callback == null || (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED))
            return;
        if (response != null)
            callback.onResponse(call, response);
        else
            callback.onFailure(call, failure);
    }
}
