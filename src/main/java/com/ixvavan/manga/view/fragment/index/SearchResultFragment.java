/*
 * Paged list of manga results that narrows its adapter locally with a query string published on
 * EventBus. makeRequest puts the presenter's current offset and the filter list type into the
 * presenter params and requests the next page. updateUI creates the adapter on first data,
 * otherwise appends only when the model has grown, then reapplies the stored query to the new
 * rows. The query is kept in saved state, and the subscription to query events lasts only from
 * onResume to onPause.
 */
package com.ixvavan.manga.view.fragment.index;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.ListAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBaseContainer;
import com.ixvavan.manga.model.entity.Json;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.fragment.ListPresenter;
import com.ixvavan.manga.util.KeyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends FragmentBaseContainer<MangaBase, ListPresenter> {
    /**
     * Latest query. It stays null until a query event arrives while the adapter exists or until it
     * is restored, and it is reapplied each time rows are appended.
     */
    private String search;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    // TAG is set before super.onCreate so it already holds the search key during the base call.
    // onCreateView later replaces it with the filter list's key.
    TAG =  KeyUtils.keys_search_types[KeyUtils.SEARCH_RESULTS];
    super.onCreate(savedInstanceState);
        mPresenter = new ListPresenter(this.getContext(), this);
    isPager = true;
}

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TAG = KeyUtils.keys_list_types[KeyUtils.TYPE_FILTER];
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the query lets pages loaded after recreation be filtered the same way.
        outState.putString(KeyUtils.arg_search_query ,search);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null){
            search = savedInstanceState.getString(KeyUtils.arg_search_query);
        }

    }

    @Override
    public void onPause() {
        // Paired with the register call in onResume, so query events are not handled while paused.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadMore() {
        // Shows the spinner for the next page; updateUI turns it off once data is applied.
        swipeRefreshLayout.setRefreshing(true);
        makeRequest();

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }

    @Override
    protected void updateUI() {
        if (recyclerView != null) {
            //reset status
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);

            if (mAdapter == null) {
                mAdapter = new ListAdapter(model, this.getActivity());
                recyclerView.setAdapter(mAdapter);
            } else {
                // Appends only when the model has grown: 20 shown and 40 in the model inserts the
                // rest, while an equal or smaller model leaves the adapter as it is.
                if(model.size() > mAdapter.getItemCount()){
                    mAdapter.onItemRangeInserted(model);

                    if(search != null){
                        // Re-filtering is needed because inserted rows would otherwise show
                        // unfiltered.
                        mAdapter.getFilter().filter(search);
                    }

                }
            }

            if(mAdapter.getItemCount() > 0){
                showContent();
            }else{
                showEmpty(getString(R.string.empty_response));
            }
        }


    }

    @Override
    public void makeRequest() {

        // The offset comes from the presenter, so each call continues paging. The list type and
        // the JSON builder both use TYPE_FILTER.
        Bundle bundle = mPresenter.getParams();
        bundle.putInt(KeyUtils.arg_list_offset, mPresenter.getCurrentOffSet());
        bundle.putString(KeyUtils.arg_list_type, KeyUtils.keys_list_types[KeyUtils.TYPE_FILTER]);
        bundle.putString(KeyUtils.arg_list_json, new Json.JsonBuilder(getContext())
                .buildFor(KeyUtils.TYPE_FILTER)
                .build());
        mPresenter.setParams(bundle);

        mPresenter.requestData(KeyUtils.REQUEST_BROWSE, getLifecycle());


    }

    @Override
    public void onEventPublished(MangaBase param) {

    }


    @Override
    public void onRefresh() {
        // With more than one cached item the cache is reused and the offset moved to its size, so
        // 30 cached items mean the next page starts at 30; a single cached item or none falls back
        // to the base refresh.
        if (getTypePresenter().getCacheList().size() > 1) {
            model = getTypePresenter().getCacheList();
            getTypePresenter().setCurrentOffSet(model.size());
            updateUI();
        } else {
            super.onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchQuery(String name) {
        if(isAlive()){
            // The query is stored only once the adapter exists, so events that arrive before the
            // first data are dropped entirely.
            if(mAdapter != null ){
                search = name;
                mAdapter.getFilter().filter(name);
            }
        }

    }

    @Override
    public ListPresenter getTypePresenter() {
        return (ListPresenter) mPresenter;
    }
}
