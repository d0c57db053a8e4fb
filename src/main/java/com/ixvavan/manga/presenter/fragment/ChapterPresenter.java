/*
 * Chapter-screen presenter that reads reading history from the local ObjectBox store and deletes
 * downloaded chapters through a background service once the user confirms. Network loading is
 * turned off by an empty requestData.
 */
package com.ixvavan.manga.presenter.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.ixvavan.manga.R;
import com.ixvavan.manga.data.HistoryEntity;
import com.ixvavan.manga.data.HistoryEntity_;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.service.ChapterDeleteService;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class ChapterPresenter extends CommonPresenter<Chapter>
{
    public ChapterPresenter(Context context, Callback<Chapter> callback)
    {
        super(context, callback);
    }

    /**
     * Returns the first history row whose manga_id matches, or null when this manga has no
     * history.
     */
    @Nullable
    public HistoryEntity getHistory(long manga_id)
    {
        return getBoxStore(HistoryEntity.class).query().equal(HistoryEntity_.manga_id, manga_id).build().findFirst();
    }

    /**
     * Calling it starts nothing, so any load for this presenter must come from elsewhere.
     */
    @Override
    public void requestData(@KeyUtils.RequestMode int request_type, Lifecycle lifecycle)
    {
        // No network call is required
    }

    /**
     * The delete runs only if the dialog reports POSITIVE, and any other button does nothing. The
     * list is not checked, so an empty selection still starts the service. The raw cast needs
     * selectedItems to be an ArrayList at runtime.
     */
    public void deleteDownloadChapters(List<Chapter> selectedItems, FragmentActivity activity, long mangaId)
    {
        DialogUtils.createMessage(activity, R.string.prompt_delete_download,
                R.string.prompt_delete_download_message, (dialog, which) -> {
                    switch (which) {
                        case POSITIVE:
                            final Intent intent = new Intent(activity, ChapterDeleteService.class);
                            intent.putParcelableArrayListExtra(KeyUtils.arg_manga_queue, (ArrayList) selectedItems);
                            intent.putExtra(KeyUtils.arg_manga_id, mangaId);

                            activity.startService(intent);
                            break;
                    }
                });
    }
}
