/*
 * Builds the reading-history list by reading HistoryEntity rows, newest first, and looking up the
 * matching MangaBase for each on a background task. getCurrentHistory starts a one-shot
 * HistoryLoader, which returns the list through an AsyncCallback. onDestroy cancels a loader that
 * is still running so the callback does not fire later.
 */
package com.ixvavan.manga.presenter.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvavan.manga.data.HistoryEntity;
import com.ixvavan.manga.data.HistoryEntity_;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.MangaBase_;
import com.ixvavan.manga.presenter.CommonPresenter;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class HistoryPresenter<T extends MangaBase> extends CommonPresenter<T>
{
    private HistoryLoader mLoader;

    public HistoryPresenter(Context context, Callback<T> callback)
    {
        super(context, callback);
    }

    @Override
    public void onDestroy()
    {
        if (mLoader != null && mLoader.getStatus() != AsyncTask.Status.FINISHED) mLoader.cancel(true);
        mLoader = null;
    }

    /**
     * Replaces mLoader without cancelling an earlier one, so two quick calls can both deliver.
     */
    public void getCurrentHistory(AsyncCallback<List<? extends MangaBase>> mCallback)
    {
        mLoader = new HistoryLoader();
        mLoader.setBoxStore(getBoxStore());
        mLoader.setCallback(mCallback);
        mLoader.execute();
    }

    private static class HistoryLoader extends AsyncTask<Void, Void, Void>
    {
        private AsyncCallback<List<? extends MangaBase>> mCallback;
        private BoxStore boxStore;
        private List<MangaBase> entityList;

        public void setBoxStore(BoxStore boxStore)
        {
            this.boxStore = boxStore;
        }

        void setCallback(AsyncCallback<List<? extends MangaBase>> mCallback)
        {
            this.mCallback = mCallback;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            if (!isCancelled() && mCallback != null && entityList == null) {

                entityList = new ArrayList<>();
                // Sorting by last_modified descending puts the most recently touched manga first,
                // and the loop below keeps that order.
                List<HistoryEntity> historyEntities = boxStore.boxFor(HistoryEntity.class)
                        .query().orderDesc(HistoryEntity_.last_modified).build().find();

                // Runs one query per history row. For example, history for ids 7 (newest) and 3,
                // with no MangaBase stored for 3, gives [manga 7]. Two history rows with the same
                // manga_id add that manga twice.
                for (HistoryEntity entity : historyEntities) {
                    MangaBase entry = boxStore.boxFor(MangaBase.class).query()
                            .equal(MangaBase_.manga_id, entity.getManga_id())
                            .build().findFirst();

                    if (entry != null) {
                        entityList.add(entry);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void emptyData)
        {
            // Runs on the main thread and is skipped after cancel or when no callback was set.
            if (!isCancelled() && mCallback != null) mCallback.onDataReady(entityList);
        }
    }
}
