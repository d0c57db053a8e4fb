/*
 * Shows a fixed list of MangaBase items that the caller passes to newInstance, which stores it in
 * the fragment arguments. onCreate reads the list back into model and builds a ListPresenter.
 * updateUI binds model to a ListAdapter on the base container's recycler view. Refresh and
 * makeRequest both go straight to updateUI with no fetch, while load-more and published events do
 * nothing.
 */
package com.ixvavan.manga.view.fragment.list;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.ListAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBaseContainer;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.fragment.ListPresenter;
import com.ixvavan.manga.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

public class BrowseListFragment extends FragmentBaseContainer<MangaBase, ListPresenter> {

    /**
     * The cast requires the passed list to be an ArrayList at runtime; any other List
     * implementation throws ClassCastException here.
     */
    public static BrowseListFragment newInstance(List<MangaBase> model) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(KeyUtils.arg_manga, (ArrayList<? extends Parcelable>) model);
        BrowseListFragment fragment = new BrowseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, model is not assigned here.
        if (getArguments() != null) {
            model = getArguments().getParcelableArrayList(KeyUtils.arg_manga);
        }
        mPresenter = new ListPresenter(getContext(), this);
        hasMenu = true;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // TAG is assigned before delegating, so it is already set while the base class builds the
        // view.
        TAG = "BrowseListFragment";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void updateUI() {
        // Does nothing until recyclerView is set. The first call creates the adapter from model.
        // Later calls hand the whole model to the existing adapter instead of replacing it. The
        // adapter's item count then chooses between the content and the empty-response message.
        if (recyclerView != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (mAdapter == null) {
                mAdapter = new ListAdapter(model, getContext());
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.onItemRangeInserted(model);
            }
            if (mAdapter.getItemCount() > 0) {
                showContent();
            } else {
                showEmpty(getString(R.string.empty_response));
            }
        }
    }

    @Override
    public void onRefresh() {
        makeRequest();
    }

    // The list is handed in through the arguments, so a request only redraws it
    @Override
    public void makeRequest() {
        updateUI();
    }

    @Override
    public void onEventPublished(MangaBase o) {

    }

    @Override
    public ListPresenter getTypePresenter() {
        return (ListPresenter) mPresenter;
    }
}
