/*
 * Lists finished downloads and lets the user select and delete them. makeRequest asks a
 * DownloadsPresenter for downloads in the DOWNLOAD_SUCCEED state, with this fragment as the
 * callback. onDataReady replaces model and calls updateUI, which builds a ListAdapter wired to the
 * action-mode helper or feeds the existing one. While the fragment is started it is registered on
 * the default EventBus, and each Notify event triggers a fresh request. Action mode is enabled in
 * onCreate, and its delete and select-all items act on the selection held by getActionMode().
 */
package com.ixvavan.manga.view.fragment.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.ListAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBaseList;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.Notify;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.presenter.fragment.DownloadsPresenter;
import com.ixvavan.manga.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadsFragment extends FragmentBaseList<MangaBase, DownloadsPresenter> implements CommonPresenter.AsyncCallback<List<MangaBase>> {

    public static DownloadsFragment newInstance() {
        return new DownloadsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DownloadsPresenter<>(getContext(), null);
        setActionModeEnabled(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TAG = "device_downloads";
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Unregistering in onStop pairs with registering in onStart, so Notify events reach this
     * fragment only while it is started.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void updateUI() {
        if (recyclerView != null) {
            if(swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
            }
            // The adapter gets the action-mode callback only when it is created, so every later
            // update keeps the same selection wiring.
            if(mAdapter == null){
                mAdapter = new ListAdapter(model, getContext());
                mAdapter.setActionModeCallback(getActionMode());
                recyclerView.setAdapter(mAdapter);
            }else{
                mAdapter.onItemRangeInserted(model);
            }
            if(mAdapter.getItemCount() > 0){
                showContent();
            }else{
                showEmpty(getString(R.string.empty_response));
            }
        }
    }

    @Override
    public void onEventPublished(MangaBase o) {

    }

    /**
     * Delivered on the main thread, so the request and any UI work it leads to start there; the
     * Notify payload itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotification(Notify o) {
        makeRequest();
    }

    @Override
    public void makeRequest() {
        // isAlive guards both this request and the callback below, so a result that arrives after
        // the fragment is gone does not touch model or the views.
        if (isAlive()) {
            getTypePresenter().getAllDownloads(KeyUtils.DOWNLOAD_SUCCEED, this);
        }
    }

    @Override
    public void onLoadMore() {

    }



    @Override
    public void onDataReady(List<MangaBase> data) {
        if(isAlive()){
            model = data;
            updateUI();
        }
    }

    @Override
    public DownloadsPresenter getTypePresenter() {
        return (DownloadsPresenter) mPresenter;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_select_all);
        menuItem.setVisible(true);
        menuItem = menu.findItem(R.id.action_delete);
        menuItem.setVisible(true);
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Starts as consumed and is cleared only for ids this switch does not handle, so other
        // handlers can see those.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.action_delete:
                // copy the selection, since it is cleared right after
                getTypePresenter().deleteDownloaded(new ArrayList<>(getActionMode().getSelectedItems()), getActivity());
                getActionMode().clearSelection();
                mode.finish();
                break;
            case R.id.action_select_all:
                getActionMode().selectAllItems(model);
                break;
            default:
                consumed = false;
        }
        return consumed;
    }
}
