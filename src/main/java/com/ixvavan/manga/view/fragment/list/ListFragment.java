/*
 * Shows one remote manga list, chosen by a ListMode type and optionally narrowed by a manga name
 * or by the genre, sort and state filters passed to newInstance. onCreate reads those arguments,
 * creates a ListPresenter and sets the base flags from the type. Each makeRequest turns the
 * filters into a JSON string with Json.JsonBuilder. It writes that string, the type name and the
 * presenter's current offset into the presenter's params, then asks for REQUEST_BROWSE tied to
 * this lifecycle. Load-more and preference changes both go through makeRequest, and updateUI binds
 * model to a ListAdapter.
 */
package com.ixvavan.manga.view.fragment.list;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class ListFragment extends FragmentBaseContainer<MangaBase, ListPresenter> {

    /**
     * Used as an index into KeyUtils.keys_list_types, so it must be a valid index of that array.
     */
    private @KeyUtils.ListMode int listType;
    private String manga_name;
    private String include_genres;
    private String exclude_genres;
    private String sort;
    private String state;

    /**
     * Each overload stores only its own keys; onCreate reads the keys it left out as absent.
     */
    public static ListFragment newInstance(@KeyUtils.ListMode int list_type) {
        Bundle args = new Bundle();
        args.putInt(KeyUtils.arg_list_type, list_type);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ListFragment newInstance(@KeyUtils.ListMode int list_type, String manga_name) {
        Bundle args = new Bundle();
        args.putInt(KeyUtils.arg_list_type, list_type);
        args.putString(KeyUtils.arg_manga_name, manga_name);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ListFragment newInstance(@KeyUtils.ListMode int list_type, String genre_include, String genre_exclude, String sort, String state) {
        Bundle args = new Bundle();
        args.putInt(KeyUtils.arg_list_type, list_type);
        args.putString(KeyUtils.arg_genre_include_ids, genre_include);
        args.putString(KeyUtils.arg_genre_exclude_ids, genre_exclude);
        args.putString(KeyUtils.arg_genre_sort, sort);
        args.putString(KeyUtils.arg_genre_state, state);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys read as 0 for the type and null for the strings, so a fragment built by
            // the one-argument overload has no name or genre filters.
            listType = getArguments().getInt(KeyUtils.arg_list_type);
            include_genres = getArguments().getString(KeyUtils.arg_genre_include_ids);
            exclude_genres = getArguments().getString(KeyUtils.arg_genre_exclude_ids);
            sort = getArguments().getString(KeyUtils.arg_genre_sort);
            state = getArguments().getString(KeyUtils.arg_genre_state);
            manga_name = getArguments().getString(KeyUtils.arg_manga_name);
        }
        mPresenter = new ListPresenter(getContext(), this);
        // Favourites enable action mode, the filter list is filterable, and search hides the menu.
        setActionModeEnabled(listType == KeyUtils.TYPE_FAVOURITES);
        isFilterable = listType == KeyUtils.TYPE_FILTER;
        hasMenu = (listType != KeyUtils.TYPE_SEARCH);
        isPager = true;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        // The tag is the type's name from keys_list_types, so an out-of-range listType throws
        // here.
        TAG = KeyUtils.keys_list_types[listType];
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KeyUtils.arg_list_type, listType);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores the type saved in onSaveInstanceState; this runs after onCreate, so it
        // overrides the value read from the arguments.
        if (savedInstanceState != null) {
            listType = savedInstanceState.getInt(KeyUtils.arg_list_type);
        }
    }

    @Override
    public void onLoadMore() {
        // Shows the refresh spinner; updateUI turns it off again when it finds it refreshing.
        swipeRefreshLayout.setRefreshing(true);
        makeRequest();
    }

    @Override
    public void onPause() {
        // The preference listener is held only between onResume and onPause, so changes made while
        // paused trigger no reload.
        getTypePresenter().getPrefs().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getTypePresenter().getPrefs().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // Any preference key, not only list-related ones, shows the loading state and refreshes
        // the list.
        showLoading();
        onRefresh();
    }

    @Override
    protected void updateUI() {
        if (recyclerView != null) {
            if(swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
            }
            if(mAdapter == null){
                mAdapter = new ListAdapter(model, getContext());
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
    public void makeRequest() {
        Json.JsonBuilder jsonBuilder = new Json.JsonBuilder(getContext())
                .buildFor(listType)
                .setMangaName(manga_name)
                .setInclude(include_genres)
                .setExclude(exclude_genres);
        // Sort and state are numeric strings, and each is parsed only when non-empty: sort "2"
        // becomes setSort(2), while null or "" leaves sort unset. A non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(sort))
            jsonBuilder.setSort(Integer.valueOf(sort));
        if (!TextUtils.isEmpty(state))
            jsonBuilder.setStatus(Integer.valueOf(state));

        String filter = jsonBuilder.build();
        // The params bundle comes from the presenter and goes back to it. Here arg_list_type holds
        // the type's name string, whereas in the fragment arguments the same key holds the int.
        Bundle args = getTypePresenter().getParams();
        args.putString(KeyUtils.arg_list_type, KeyUtils.keys_list_types[listType]);
        args.putInt(KeyUtils.arg_list_offset, getTypePresenter().getCurrentOffSet());
        args.putString(KeyUtils.arg_list_json, filter);
        getTypePresenter().setParams(args);
        getTypePresenter().requestData(KeyUtils.REQUEST_BROWSE, getLifecycle());
    }

    @Override
    public void onEventPublished(MangaBase o) {

    }

    @Override
    public ListPresenter getTypePresenter() {
        return (ListPresenter) mPresenter;
    }
}
