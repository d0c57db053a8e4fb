/*
 * Profile presenter that signs the user out locally, re-encodes a chosen avatar into a cache file,
 * and starts profile update requests. Each update method builds its own RequestHandler from the
 * current params, so callers must set the params first. All three update methods run on the thread
 * pool with the given callback.
 */
package com.ixvavan.manga.presenter.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.async.RequestHandler;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.KeyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public class ProfilePresenter extends CommonPresenter<User>
{
    public ProfilePresenter(Context context, @Nullable Callback<User> callback)
    {
        super(context, callback);
    }

    /**
     * Deletes every stored User row before clearing the authenticated flag in the preferences.
     */
    public void signOutUser()
    {
        getBoxStore(User.class).removeAll();
        getPrefs().setAuthenticated(false);
    }

    @Nullable
    public File updateProfileImage(InputStream imageStream) throws IOException
    {
        // Always uses the same file name in the external cache, so each new avatar overwrites the
        // last one.
        File profile_cache = new File(mContext.getExternalCacheDir(), KeyUtils.DOWN_SAMPLE_AVATAR);
        // When the file is missing and cannot be created, shows a toast and returns null instead
        // of throwing.
        if (!profile_cache.exists() && !profile_cache.createNewFile()) {
            Toast.makeText(mContext, R.string.unable_to_create_file, Toast.LENGTH_SHORT).show();
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
        // The image is decoded in full and re-encoded as PNG. PNG is lossless, so Android ignores
        // the quality value 50.
        selectedImage.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
        outputStream.flush();
        outputStream.close();

        // FileOutputStream truncates the existing file, so the old avatar bytes do not remain.
        // try-with-resources closes the file even if the write fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(profile_cache)) {
            fileOutputStream.write(outputStream.toByteArray());
            fileOutputStream.flush();
        }

        selectedImage.recycle();

        return profile_cache;
    }

    /**
     * Uses the same request key as updateEmailAddress, so the two differ only in the params the
     * caller set beforehand. The loader lives only in a local variable.
     */
    public void updateUserName(Callback<ResponseBody> callback, Lifecycle lifecycle)
    {
        RequestHandler<ResponseBody> loader = new RequestHandler<>(getParams(), callback, KeyUtils.REQUEST_UPDATE_PROFILE, lifecycle);
        // THREAD_POOL_EXECUTOR lets this run alongside other requests instead of queueing behind
        // them.
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mContext);
    }

    public void updateEmailAddress(Callback<ResponseBody> callback, Lifecycle lifecycle)
    {
        RequestHandler<ResponseBody> loader = new RequestHandler<>(getParams(), callback, KeyUtils.REQUEST_UPDATE_PROFILE, lifecycle);
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mContext);
    }
    
    /**
     * Like the update methods, it sends whatever params are currently set, with the remove-avatar
     * request key.
     */
    public void removeAvatar(Callback<ResponseBody> callback, Lifecycle lifecycle)
    {
        RequestHandler<ResponseBody> loader = new RequestHandler<>(getParams(), callback, KeyUtils.REQUEST_REMOVE_AVATAR, lifecycle);
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mContext);
    }
}
