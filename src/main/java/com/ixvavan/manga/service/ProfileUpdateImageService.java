/*
 * Uploads a profile image file as a multipart POST to the API's update-user-image endpoint on the
 * IntentService worker thread, and reports the outcome only by posting an OkHttp Response to
 * EventBus. onHandleIntent checks the intent for the file extra, builds the body through
 * createFormData and adds the Authorization header from the TokenReference singleton. It then
 * posts either the server's response or a response built locally: 404 when the extra is missing,
 * 503 when the call throws IOException. Subscribers must therefore inspect the response code; no
 * exception reaches them.
 */
package com.ixvavan.manga.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.async.TokenReference;
import com.ixvavan.manga.util.AppPrefs;
import com.ixvavan.manga.util.KeyUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProfileUpdateImageService extends IntentService {
    private static final String ServiceName = "PROFILE_IMAGE_UPLOADER_SERVICE";
    private static final String URL_UPLOAD_IMAGE = "update-user-image";

    public ProfileUpdateImageService() {
        super(ServiceName);
    }

    /**
     * Wraps the file in one form part named user_image, using the file's own name as the filename
     * and a wildcard image media type.
     */
    public RequestBody createFormData(File file) {
        MediaType MEDIA_TYPE = MediaType.parse("image/*");
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_image", file.getName(), RequestBody.create(MEDIA_TYPE, file))
                .build();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent, missing extras and a missing photo key all yield the same built response,
        // so subscribers cannot tell these cases apart.
        if (intent == null || intent.getExtras() == null
                || !intent.hasExtra(KeyUtils.arg_bitmap_photo)) {

            // Response.Builder needs a request, protocol, code and message before build()
            // succeeds, so a request to the upload URL is supplied even though nothing is sent.
            Response response = new Response.Builder()
                    .request(new Request.Builder().url(getString(R.string.api_base_url) + URL_UPLOAD_IMAGE).build())
                    .protocol(Protocol.HTTP_1_1)
                    .code(404)
                    .message("Service unable to retrieve file")
                    .build();

            EventBus.getDefault().post(response);

            return;
        }
        // Refresh the token when it is missing or expired
        AppPrefs prefs = new AppPrefs(getApplicationContext());
        if (prefs.isAuthenticated()) {
            TokenReference.loadInstance(getApplicationContext());
        }


        // The extra is cast to File, so the caller must put a File under this key; any other type
        // throws ClassCastException here.
        File file = (File) intent.getExtras().get(KeyUtils.arg_bitmap_photo);

        Request request = new Request.Builder()
                .url(getString(R.string.api_base_url) + URL_UPLOAD_IMAGE)
                .post(createFormData(file))
                .header("Authorization", TokenReference.getInstance().getHeader())
                .header("Scope", "user")
                .header("Content-Type", "multipart/form-data")
                .header("Accept", "application/json")
                .build();

        // A new client is created for each intent, so uploads share no connection pool.
        OkHttpClient client = new OkHttpClient();

        try {
            // execute() blocks, which is fine on the worker thread. The response is posted
            // whatever its status code, and its body is not closed here. On IOException a built
            // 503 response is posted instead.
            Response response = client.newCall(request).execute();

            EventBus.getDefault().post(response);

        }
        catch (IOException ex) {
            ex.printStackTrace();
            // The fallback response reuses the real request, so subscribers see the same URL in
            // the success and failure cases.
            EventBus.getDefault().post(new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(503).message(getString(R.string.error_request)).build());
        }

    }
}
