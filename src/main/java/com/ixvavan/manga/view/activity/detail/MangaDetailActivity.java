/*
 * Reads the manga id from the intent, sets up the pager with that id, and asks DetailPresenter for
 * the manga, passing itself as the Callback. onResponse stores the body and runs updateUI, which
 * sets the title and notifies the tab listeners. onResume repeats that once a manga is held, and
 * the download action needs it loaded.
 */
package com.ixvavan.manga.view.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.pager.DetailAdapter;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.fragment.DetailPresenter;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.index.DownloadActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details and chapters of one manga in two tabs. It requests the manga and hands it to both
 * fragments as a Manga event.
 */
public class MangaDetailActivity extends ActivityBase<Manga, DetailPresenter> implements Callback<Manga> {

    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private long mangaId;
    private Manga model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manga_detail);
        mToolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        setSupportActionBar(mToolbar);
        // The id defaults to 0 when the intent carries none, and that 0 is still used for the
        // request.
        mangaId = getIntent().getLongExtra(KeyUtils.arg_manga_id, 0);
        mPresenter = new DetailPresenter(getApplicationContext(), this);
        // A details screen still open below (related manga) left its sticky manga: not for these tabs.
        EventBus.getDefault().removeStickyEvent(Manga.class);
    }

    @Override
    protected void onActivityReady() {
        // The tabs get only the id here; the manga itself reaches them later through updateUI.
        Bundle bundle = new Bundle();
        bundle.putLong(KeyUtils.arg_manga_id, mangaId);
        DetailAdapter adapter = new DetailAdapter(getSupportFragmentManager(), this);
        adapter.setBundle(bundle);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The id has to be in the presenter's params before requestData, because the call passes
        // only the request type and the lifecycle.
        Bundle params = getTypePresenter().getParams();
        params.putLong(KeyUtils.arg_manga_id, mangaId);
        getTypePresenter().setParams(params);
        getTypePresenter().requestData(KeyUtils.REQUEST_MANGA, getLifecycle());
    }

    @Override
    protected void updateUI() {
        // Runs only with a loaded model: onResponse sets it first, and onResume checks it for
        // null.
        mToolbar.setTitle(model.getManga_name());
        getTypePresenter().notifyAllListeners(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the manga again to the tabs, which show loading on each start (e.g. after the reader).
        if (model != null)
            updateUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manga_detail, menu);
        // Adds the download action, then lets the base class add its own items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The chapter selector needs the loaded manga, so the action waits for the response.
        if (item.getItemId() == R.id.action_download_chapters && model != null) {
            Intent intent = new Intent(this, DownloadActivity.class);
            // Manga travels as an intent extra, so it has to be Parcelable or Serializable.
            intent.putExtra(KeyUtils.arg_manga, model);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(@NonNull Call<Manga> call, @NonNull Response<Manga> response) {
        // The reply can arrive after the screen has ended, so nothing is shown unless isAlive
        // reports true.
        if (isAlive()) {
            // A 2xx with an empty body takes the error path too, and model keeps its earlier
            // value.
            if (response.isSuccessful() && response.body() != null) {
                model = response.body();
                updateUI();
            } else {
                Log.e(toString(), ErrorUtils.getError(response).toString());
                Toast.makeText(this, R.string.error_request, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Manga> call, @NonNull Throwable throwable) {
        // Failures such as a timeout or no network land here, and model is left untouched.
        if (isAlive()) {
            throwable.printStackTrace();
            Toast.makeText(this, R.string.error_request, Toast.LENGTH_SHORT).show();
        }
    }
}
