/*
 * Base fragment that shows a list of T in a grid RecyclerView, wrapped in a swipe-to-refresh
 * layout and a ProgressLayout that switches between loading, error, empty and content states.
 * Retrofit results arrive in onResponse, which replaces model or, when paging, appends to it, and
 * then calls updateUI. onRefresh clears model and calls makeRequest. onResume either fetches when
 * nothing is loaded or redraws the existing model. The presenter acts as the scroll listener that
 * triggers onLoadMore only between onResume and onPause, and it also keeps the recycler's scroll
 * state across a pause.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.custom.recycler.StatefulRecyclerView;
import com.ixvavan.manga.base.interfaces.event.RecyclerLoadListener;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract  class FragmentBaseList<T, S extends CommonPresenter> extends FragmentBase<T, S> implements RecyclerLoadListener,
        Callback<List<T>>, SwipeRefreshLayout.OnRefreshListener, SharedPreferences.OnSharedPreferenceChangeListener {

    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.stateLayout)
    public ProgressLayout stateLayout;
    @BindView(R.id.recyclerView)
    public StatefulRecyclerView recyclerView;

    protected RecyclerViewAdapter<T> mAdapter;
    /**
     * Grid column count, read from resources in onCreate and used when the layout manager is built
     * in onCreateView.
     */
    protected int mColumnSize;
    private GridLayoutManager mLayoutManager;
    /**
     * When true, each new response is appended to model and the presenter's scroll listener is
     * attached to request further pages.
     */
    protected boolean isPager;
    protected boolean isLimit;

    /**
     * Null means nothing has been loaded yet; onResume uses this to choose between a new request
     * and redrawing.
     */
    protected List<T> model;
    protected CommonPresenter<T> mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mColumnSize = getResources().getInteger(R.integer.grid_list_size);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        unbinder = ButterKnife.bind(this, root);

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        mLayoutManager = new GridLayoutManager(getContext(), mColumnSize);
        recyclerView.setLayoutManager(mLayoutManager);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KeyUtils.key_pagination, isPager);
        outState.putInt(KeyUtils.key_columns, mColumnSize);
        // Page and offset are saved only when a presenter is present, so a restored bundle may not
        // hold them.
        if (getTypePresenter() != null) {
            outState.putInt(KeyUtils.key_current_page, getTypePresenter().getCurrentPage());
            outState.putInt(KeyUtils.key_current_offset, getTypePresenter().getCurrentOffSet());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            isPager = savedInstanceState.getBoolean(KeyUtils.key_pagination);
            mColumnSize = savedInstanceState.getInt(KeyUtils.key_columns);
            if (getTypePresenter() != null) {
                getTypePresenter().setCurrentPage(savedInstanceState.getInt(KeyUtils.key_current_page));
                getTypePresenter().setCurrentOffSet(savedInstanceState.getInt(KeyUtils.key_current_offset));
            }
        }
    }

    @Override
    public abstract void onLoadMore();

    protected void addScrollLoadTrigger() {
        // The hasOnScrollListener check stops the presenter from being added twice when the
        // fragment resumes again without a matching pause.
        if (isPager && recyclerView != null && !recyclerView.hasOnScrollListener()) {
            mPresenter.initListener(mLayoutManager, this);
            recyclerView.addOnScrollListener(mPresenter);
        }
    }

    protected void removeScrollLoadTrigger() {
        if (isPager && recyclerView != null) {
            // Removes every scroll listener on the recycler, not only the presenter.
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeScrollLoadTrigger();
        if (recyclerView != null) {
            // The scroll state is stored in the presenter rather than the bundle, so onResume can
            // restore it from there.
            mPresenter.putParcel(KeyUtils.key_recycler_state, recyclerView.onSaveInstanceState());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        addScrollLoadTrigger();
        if (mPresenter.hasParcel(KeyUtils.key_recycler_state)) {
            recyclerView.onRestoreInstanceState(mPresenter.getParcel(KeyUtils.key_recycler_state));
        }
        // A null model means either a first start or a refresh in progress, so data is fetched
        // again; otherwise the kept list is redrawn.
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

    public void setLimitReached() {
        try {
            // An empty first page (page 0) does not count as the end of the list. Example: page 0
            // returns [] and model stays null, so onResponse shows the empty state; page 3 returns
            // [] and the spinner stops with isLimit set, keeping the loaded items.
            if (mPresenter != null && mPresenter.getCurrentPage() != 0) {
                swipeRefreshLayout.setRefreshing(false);
                isLimit = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(@NonNull Call<List<T>> call, @NonNull final Response<List<T>> response) {
        if (isAlive()) {
            if (response.isSuccessful()) {
                List<T> container = response.body();
                if (container != null) {
                    if (container.size() > 0) {
                        if (isPager && model != null) {
                            model.addAll(container);
                        } else {
                            model = container;
                        }
                        updateUI();
                    } else if (isPager) {
                        setLimitReached();
                    }
                    // Reached after a successful but empty response on the first load, because
                    // model was cleared by onRefresh.
                    if (model == null) {
                        showEmpty(getString(R.string.empty_response));
                    }
                    return;
                }
            }
            // Both a failed HTTP status and a successful response with a null body end here.
            showError(response);
        }
    }

    @Override
    public void onFailure(@NonNull Call<List<T>> call, @NonNull Throwable t) {
        if (isAlive()) {
            t.printStackTrace();
            // The empty state is shown only while the fragment is at least started.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                showEmpty(getString(R.string.error_request));
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (mPresenter != null) {
            mPresenter.onRefreshPage();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing model first makes the next response replace the list instead of appending to
        // stale items.
        model = null;
        if (isPager && mPresenter != null) {
            mPresenter.onRefreshPage();
        }
        makeRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        showLoading();
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(String query) {
        if (mAdapter != null) {
            mAdapter.getFilter().filter(query);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

}
