/*
 * Shows the history list that HistoryPresenter returns. makeRequest asks the presenter for the
 * current history with this fragment as the callback. onDataReady stores the result in model, and
 * updateUI binds it to a HistoryAdapter. There is no action mode or event subscription here, and
 * load-more and published events do nothing.
 */
package com.ixvavan.manga.view.fragment.list;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.HistoryAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBaseList;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.presenter.fragment.HistoryPresenter;

import java.util.List;

public class HistoryFragment extends FragmentBaseList<MangaBase, HistoryPresenter> implements CommonPresenter.AsyncCallback<List<MangaBase>> {

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HistoryPresenter<>(getContext(), null);
        hasMenu = true;
        isPager = false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TAG = "DEVICE_HISTORY";
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only delegates to the base class; unlike ListFragment, a preference change does not
        // reload the history here.
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }
    @Override
    protected void updateUI() {
        if (recyclerView != null) {
            if(swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
            }
            // The first call creates a HistoryAdapter from model, and later calls pass the new
            // model to the existing adapter. An empty adapter shows the empty-response message
            // instead of the content.
            if(mAdapter == null){
                mAdapter = new HistoryAdapter(model, getContext());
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

    @Override
    public void makeRequest() {
        // Both this request and onDataReady check isAlive, so nothing is fetched or drawn once the
        // fragment is gone.
        if (isAlive()) {
            getTypePresenter().getCurrentHistory(this);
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
    public HistoryPresenter getTypePresenter() {
        return (HistoryPresenter) mPresenter;
    }
}
