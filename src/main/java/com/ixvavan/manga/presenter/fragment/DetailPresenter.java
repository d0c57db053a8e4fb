/*
 * Manga-detail presenter that builds the read/reading button label from the local history store
 * and loads manga data through a serial background request.
 */
package com.ixvavan.manga.presenter.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.AsyncTask;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.async.RequestHandler;
import com.ixvavan.manga.data.HistoryEntity;
import com.ixvavan.manga.data.HistoryEntity_;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.KeyUtils;

import retrofit2.Callback;

public class DetailPresenter extends CommonPresenter<Manga>
{
    public DetailPresenter(Context context, Callback<Manga> callback)
    {
        super(context, callback);
    }

    /**
     * Returns a display string, not a flag: manga_read when no history row exists for manga_id,
     * otherwise manga_reading.
     */
    public String isReading(long manga_id)
    {
		HistoryEntity historyEntity = getBoxStore(HistoryEntity.class).query()
				.equal(HistoryEntity_.manga_id, manga_id).build().findFirst();

        return mContext.getString(historyEntity == null ? R.string.manga_read : R.string.manga_reading);
    }

    /**
     * Builds a new RequestHandler from the current params on each call and replaces mLoader.
     * SERIAL_EXECUTOR makes it wait behind other tasks on that executor instead of running in
     * parallel.
     */
    @Override
    public void requestData(@KeyUtils.RequestMode int request_type, Lifecycle lifecycle)
    {
        mLoader = new RequestHandler<>(getParams(), mCallback, request_type, lifecycle);
        mLoader.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, mContext);
    }
}
