/*
 * Fetches the signed-in user's profile synchronously on the IntentService worker thread through
 * the Retrofit IUser interface, and passes a successful, non-null body to
 * BasePresenter.saveAuthUser. Failures are only logged: error responses through ErrorUtils and
 * IOExceptions as stack traces. Nothing is returned to or posted for callers.
 */
package com.ixvavan.manga.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixvavan.manga.model.api.retro.IUser;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.util.ErrorUtils;

import java.io.IOException;

import retrofit2.Response;

public class UserProfileService extends IntentService {
    private static final String ServiceName = "USER_PROFILE_SERVICE";

    public UserProfileService() {
        super(ServiceName);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The presenter is built with a null second argument and is used only for the saveAuthUser
        // call.
        BasePresenter<User> presenter = new BasePresenter<>(getApplicationContext(), null);
        IUser iuser = WebService.createService(IUser.class, getApplicationContext());
        try {
            Response<User> response = iuser.getProfile().execute();
            if (response.isSuccessful() && response.body() != null) {
                presenter.saveAuthUser(response.body());
            }
            else
                Log.e(this.toString(), ErrorUtils.getError(response).toString());
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
