/*
 * Shows the downloads in the DOWNLOAD_DOWNLOADING state and lets the user select and delete them
 * or stop the download service. makeRequest asks a DownloadsPresenter for those downloads with
 * this fragment as the callback. onDataReady stores them in model, and updateUI binds model to a
 * QueueAdapter wired to the action-mode helper. While started, the fragment listens on the default
 * EventBus, and each Notify event reloads the queue. It shares its TAG, presenter type and
 * selection actions with DownloadsFragment, and differs in the state it requests, its adapter and
 * its options menu.
 */
package com.ixvavan.manga.view.fragment.list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.QueueAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBaseList;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.Notify;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.presenter.fragment.DownloadsPresenter;
import com.ixvavan.manga.service.DownloadService;
import com.ixvavan.manga.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueueFragment extends FragmentBaseList<MangaBase, DownloadsPresenter> implements CommonPresenter.AsyncCallback<List<MangaBase>> {

    public static QueueFragment newInstance() {
        return new QueueFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DownloadsPresenter<>(getContext(), null);
        setActionModeEnabled(true);
        isPager = false;
        hasMenu = true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TAG =  "device_downloads";
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Adds R.menu.queue, which supplies the action_stop item handled below.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.queue, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_stop stops DownloadService through the activity and is skipped when the fragment
        // is not attached. The method returns false for every item, this one included.
        if(item.getItemId() == R.id.action_stop){
            if(getActivity() != null) {
                getActivity().stopService(new Intent(getActivity(), DownloadService.class));
            }
        }
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }

    @Override
    public void onStop() {
        // Registration lasts from onStart to onStop, so Notify events posted while the fragment is
        // stopped are not delivered to it.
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
            if(mAdapter == null){
                // The adapter is created once with the action-mode callback, and later calls pass
                // the new model to it. Its item count decides between the content and the
                // empty-response message.
                mAdapter = new QueueAdapter(model, getContext());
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotification(Notify o) {
        makeRequest();
    }

    @Override
    public void makeRequest() {
        // The isAlive checks here and in onDataReady keep a late result from touching model or the
        // views.
        if (isAlive()) {
            getTypePresenter().getAllDownloads(KeyUtils.DOWNLOAD_DOWNLOADING, this);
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
        // Makes the select-all and delete items visible in the action-mode menu each time it is
        // prepared.
        MenuItem menuItem = menu.findItem(R.id.action_select_all);
        menuItem.setVisible(true);
        menuItem = menu.findItem(R.id.action_delete);
        menuItem.setVisible(true);
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.action_delete:
                // copy the selection, since it is cleared right after
                getTypePresenter().deleteDownloaded(new ArrayList<>(getActionMode().getSelectedItems()), getActivity());
                getActionMode().clearSelection();
                mode.finish();
                break;
            case R.id.action_select_all:
                // Selection uses the current model, which is the list from the latest onDataReady.
                getActionMode().selectAllItems(model);
                break;
            default:
                consumed = false;
        }
        return consumed;
    }
}
