/*
 * Drives one paged grid: onCreateView inflates fragment_list and sets a grid layout, and onStart
 * shows the loading state. onResume attaches the presenter as scroll listener when isPager is set
 * and restores the scroll position saved in onPause. It then requests or redraws, depending on
 * whether model is set. onRefresh, shared by swipe, retry and first load, clears model and calls
 * the subclass's makeRequest again. The presenter's answers come back to onResponse and onFailure,
 * which fill model or switch the state layout.
 */
package com.ixvavan.manga.base.custom.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.custom.recycler.StatefulRecyclerView;
import com.ixvavan.manga.base.interfaces.event.RecyclerLoadListener;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FragmentBaseList for presenters that answer a Container<T>: the presenter pages the list as it
 * scrolls, and each page's items are appended to model while isPager is set.
 */
public abstract class FragmentBaseContainer<T, S extends CommonPresenter> extends FragmentBase<T, S> implements RecyclerLoadListener,
        Callback<Container<T>>, SwipeRefreshLayout.OnRefreshListener, SharedPreferences.OnSharedPreferenceChangeListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressLayout stateLayout;
    public StatefulRecyclerView recyclerView;

    protected RecyclerViewAdapter<T> mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * When set, scrolling drives paging through the presenter and each page is appended to model;
     * when clear, every response replaces model.
     */
    protected boolean isPager;

    /**
     * Null means nothing is loaded yet or a refresh is running; onResume and onResponse both
     * branch on it.
     */
    protected List<T> model;
    /**
     * Hides FragmentBase's mPresenter: every call in this class uses this field, while the
     * inherited getTypePresenter returns the other one.
     */
    protected CommonPresenter<Container<T>> mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        swipeRefreshLayout = root.findViewById(R.id.refreshLayout);
        stateLayout = root.findViewById(R.id.stateLayout);
        recyclerView = root.findViewById(R.id.recyclerView);

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The span count comes from the grid_list_size integer resource.
        mLayoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_list_size));
        recyclerView.setLayoutManager(mLayoutManager);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading();
    }

    @Override
    public abstract void onLoadMore();

    @Override
    public void onPause() {
        super.onPause();
        if (isPager) {
            recyclerView.clearOnScrollListeners();
        }
        // The scroll state is kept in the presenter, where onResume looks for it after the pause.
        mPresenter.putParcel(KeyUtils.key_recycler_state, recyclerView.onSaveInstanceState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners were cleared in onPause, so the presenter is attached again here; the check
        // keeps it from being added twice.
        if (isPager && !recyclerView.hasOnScrollListener()) {
            mPresenter.initListener(mLayoutManager, this);
            recyclerView.addOnScrollListener(mPresenter);
        }
        if (mPresenter.hasParcel(KeyUtils.key_recycler_state)) {
            recyclerView.onRestoreInstanceState(mPresenter.getParcel(KeyUtils.key_recycler_state));
        }
        // Nothing loaded yet, or a refresh cleared it: request; otherwise redraw.
        if (model == null) {
            onRefresh();
        } else {
            updateUI();
        }
    }

    public void showError(Response body) {
        Log.e(toString(), ErrorUtils.getError(body).toString());
        stateLayout.showError(ContextCompat.getDrawable(getContext(), R.drawable.ic_state_layout_error),
                getString(R.string.error_request),
                getString(R.string.action_retry),
                this);
    }

    public void showEmpty(String message) {
        stateLayout.showError(ContextCompat.getDrawable(getContext(), R.drawable.ic_state_layout_empty),
                message,
                getString(R.string.action_retry),
                this);
    }

    public void showContent() {
        stateLayout.showContent();
    }

    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void onResponse(@NonNull Call<Container<T>> call, @NonNull Response<Container<T>> response) {
        if (isAlive()) {
            Container<T> container = response.body();
            // Traced for a pager: a first page of 20 items becomes model and the next 20 are
            // appended to make 40. An empty first page shows the empty state, and an empty later
            // page only stops the refresh spinner. An unsuccessful status or a null body shows the
            // error state.
            if (response.isSuccessful() && container != null) {
                List<T> data = container.getData();
                if (data != null && data.size() > 0) {
                    if (isPager && model != null) {
                        model.addAll(data);
                    } else {
                        // model becomes the container's own list, which later pages then grow with
                        // addAll.
                        model = data;
                    }
                    updateUI();
                } else if (model == null) {
                    showEmpty(getString(R.string.empty_response));
                } else {
                    // An empty page past the first one: the end of the list.
                    swipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            showError(response);
        }
    }

    @Override
    public void onFailure(@NonNull Call<Container<T>> call, @NonNull Throwable t) {
        // isAlive guards both callbacks, since an answer can arrive after onDestroyView has
        // dropped the views.
        if (isAlive()) {
            t.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                showEmpty(getString(R.string.error_request));
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any preference change only resets the presenter's paging; model is kept and no request
        // is made here.
        mPresenter.onRefreshPage();
    }

    @Override
    public void onRefresh() {
        // Clearing model makes the next response replace the data instead of appending to it.
        model = null;
        if (isPager) {
            mPresenter.onRefreshPage();
        }
        // A request still running (e.g. one per filter key the sort dialog writes) would append its
        // older result to the new one: it is cancelled.
        mPresenter.onDestroy();
        // makeRequest is the subclass's request, and its answer comes back to onResponse or
        // onFailure.
        makeRequest();
    }

    @Override
    public void onClick(View v) {
        // The retry action of the state views reloads from the start.
        showLoading();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told to stop along with the views, the same call onRefresh uses to
        // cancel a running request.
        mPresenter.onDestroy();
    }
}
