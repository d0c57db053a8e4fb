/*
 * When Firebase refreshes this device's instance-ID token, sends the new token with the device id
 * to the backend through the IAuth Retrofit interface. The call blocks, and its outcome is only
 * logged; a failed sync is not retried here.
 */
package com.ixvavan.manga.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ixvavan.manga.model.api.retro.IAuth;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.ToolUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CloudMessagingService extends FirebaseInstanceIdService {

    private final String TAG = CloudMessagingService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token");

        Call<ResponseBody> call = WebService.createService(IAuth.class, getApplicationContext())
                .syncFCMTokens(ToolUtils.getDeviceId(getApplicationContext()), token);

        try {
            // execute() runs synchronously. A non-2xx response is turned into a readable error by
            // ErrorUtils, while network failures arrive as IOException.
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                Log.d(TAG, "Synchronized FCM Token");
            } else {
                Log.e(TAG, ErrorUtils.getError(response).toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }
}
