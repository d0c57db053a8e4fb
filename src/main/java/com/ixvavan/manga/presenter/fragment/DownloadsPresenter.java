/*
 * Loads downloaded manga from the ObjectBox store on a background task and asks the user before
 * handing the selected items to a delete service. getAllDownloads sets up a one-shot
 * DownloadsLoader that queries the Manga box off the main thread and returns the list through an
 * AsyncCallback. onDestroy cancels a loader that is still running, so the callback does not fire
 * after teardown.
 */
package com.ixvavan.manga.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.ixvavan.manga.R;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.Manga_;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.service.DownloadDeleteService;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.util.KeyUtils;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class DownloadsPresenter<T extends MangaBase> extends CommonPresenter<T>
{
    /**
     * Hides any inherited field with the same name, so onDestroy and getAllDownloads work only on
     * this DownloadsLoader.
     */
    private DownloadsLoader mLoader;

    public DownloadsPresenter(Context context, Callback<T> callback)
    {
        super(context, callback);
    }

    @Override
    public void onDestroy()
    {
        // Cancels only when the task has not finished. cancel(true) may interrupt the query
        // thread, and onPostExecute then skips the callback.
        if (mLoader != null && mLoader.getStatus() != AsyncTask.Status.FINISHED) mLoader.cancel(true);
        mLoader = null;
    }

    /**
     * Each call replaces mLoader without cancelling the earlier loader, which can still deliver
     * its own result. Only the newest loader is cancelled in onDestroy.
     */
    public void getAllDownloads(@KeyUtils.DownloadMode int downloadType, AsyncCallback<List<? extends MangaBase>> mCallback)
    {
        mLoader = new DownloadsLoader();
        mLoader.setBox(getBoxStore(Manga.class));
        mLoader.setDownloadType(downloadType);
        mLoader.setCallback(mCallback);
        mLoader.execute();
    }

    public void deleteDownloaded(List<MangaBase> selectedItems, FragmentActivity activity)
    {
        DialogUtils.createMessage(activity, R.string.prompt_delete_download,
                R.string.prompt_delete_download_message, (dialog, which) -> {
                    switch (which) {
                        case POSITIVE:
                            // A null or empty selection closes the dialog without starting the
                            // service.
                            if (selectedItems != null && !selectedItems.isEmpty()) {
                                final Intent intent = new Intent(activity, DownloadDeleteService.class);
                                intent.putParcelableArrayListExtra(KeyUtils.arg_manga_queue, (ArrayList) selectedItems);

                                activity.startService(intent);
                            }
                            break;
                    }
                });
    }

    /**
     * An AsyncTask runs only once, so a new instance is created for every load. The setters must
     * all be called before execute.
     */
    private static class DownloadsLoader extends AsyncTask<Void, Void, Void>
    {
        private AsyncCallback<List<? extends MangaBase>> mCallback;
        private Box<Manga> box;
        private List<? extends MangaBase> entityList;
        @KeyUtils.DownloadMode
        private int downloadType;

        public void setBox(Box<Manga> box)
        {
            this.box = box;
        }

        void setCallback(AsyncCallback<List<? extends MangaBase>> mCallback)
        {
            this.mCallback = mCallback;
        }

        void setDownloadType(@KeyUtils.DownloadMode int downloadType)
        {
            this.downloadType = downloadType;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Any mode other than DOWNLOAD_DOWNLOADING or DOWNLOAD_SUCCEED matches rows with both
            // queued and completed false.
            if (!isCancelled() && mCallback != null && entityList == null) {
                // For example, DOWNLOAD_DOWNLOADING queries queued=true with completed=false, and
                // DOWNLOAD_SUCCEED queries queued=false with completed=true. No mode can return a
                // row where both are true.
                entityList = box.query().equal(Manga_.queued, downloadType == KeyUtils.DOWNLOAD_DOWNLOADING)
                        .equal(Manga_.completed, downloadType == KeyUtils.DOWNLOAD_SUCCEED).build().find();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void emptyData)
        {
            // Runs on the main thread. A null callback or a cancelled task drops the result.
            if (!isCancelled() && mCallback != null) mCallback.onDataReady(entityList);
        }
    }
}
