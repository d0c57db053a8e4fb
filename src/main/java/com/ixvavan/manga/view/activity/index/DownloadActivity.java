/*
 * Chooses one of three list fragments from the launching intent, sets the screen title to match
 * and shows the fragment in content_frame. A manga extra takes priority; only when it is absent
 * does the title resource decide between downloads and queue.
 */
package com.ixvavan.manga.view.activity.index;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.fragment.list.DownloadsFragment;
import com.ixvavan.manga.view.fragment.list.QueueFragment;
import com.ixvavan.manga.view.fragment.list.SelectorFragment;

/**
 * Hosts the chapter selector of a manga (extra arg_manga), or else the download queue or the
 * downloaded mangas, chosen by the title resource in key_navigation_title.
 */
public class DownloadActivity extends ActivityBase<Void, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        setSupportActionBar(findViewById(R.id.toolbar));
        mPresenter = new BasePresenter<>(this, null);
    }

    @Override
    protected void onActivityReady() {
        Manga manga = getIntent().getParcelableExtra(KeyUtils.arg_manga);
        if (manga != null) {
            setTitle(manga.getManga_name());
            mFragment = SelectorFragment.newInstance(manga);
        } else {
            // The title resource id is both the displayed title and the selector: with no extra it
            // is title_activity_queue, which falls through to QueueFragment; only
            // title_activity_downloads gives DownloadsFragment.
            int title = getIntent().getIntExtra(KeyUtils.key_navigation_title, R.string.title_activity_queue);
            setTitle(title);
            if (title == R.string.title_activity_downloads)
                mFragment = DownloadsFragment.newInstance();
            else
                mFragment = QueueFragment.newInstance();
        }
        updateUI();
    }

    @Override
    protected void updateUI() {
        if (mFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace rather than add, so calling updateUI again swaps the fragment instead of
            // stacking a second one in the same frame.
            ft.replace(R.id.content_frame, mFragment, mFragment.TAG);
            ft.commit();
        }
    }
}
