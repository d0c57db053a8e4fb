/*
 * Shows a manga's chapters that are not yet downloaded in a selectable list, saves the chosen ones
 * as downloads, then either shows an interstitial ad or closes the host activity. makeRequest
 * fetches the chapters from the presenter, starts an ad load when none is loading or loaded, and
 * calls updateUI. On its first call updateUI builds the adapter and links it to the base class's
 * action mode, which tracks the selection. Selection counts are mirrored to the selector widget,
 * and every selection path is capped at the presenter's chapter limit. When the ad shown after a
 * save is closed, the listener attached in onStart finishes the activity.
 */
package com.ixvavan.manga.view.fragment.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.SelectorAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBaseList;
import com.ixvavan.manga.base.custom.view.widget.ComponentSelectorView;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment that lists the chapters of a manga and saves the selected ones as downloads
 */

public class SelectorFragment extends FragmentBaseList<Chapter, BasePresenter> {

    /**
     * Created in onCreate only when an activity is attached, but onStart, makeRequest and onClick
     * use it without a null check.
     */
    private InterstitialAd mInterstitialAd;

    @BindView(R.id.selector_widget)
    ComponentSelectorView selectorView;

    @BindView(R.id.stateLayout)
    ProgressLayout progressLayout;

    /**
     * Set by makeRequest from the presenter; the sort action reverses it along with the adapter,
     * so select-all truncation takes the first chapterLimit entries in the reversed order.
     */
    private List<Chapter> available;

    /**
     * Read from the arguments in onCreate; stays null if the fragment was built without arguments.
     */
    private Manga model;

    /**
     * Attached in onStart; dismissing the interstitial shown after a successful save finishes the
     * host activity, so the user leaves the selector after the ad.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * Stores the manga under KeyUtils.arg_manga, which onCreate reads back; fragment arguments are
     * kept when the fragment is recreated.
     */
    public static SelectorFragment newInstance(Manga model) {
        Bundle args = new Bundle();
        args.putParcelable(KeyUtils.arg_manga, model);
        SelectorFragment fragment = new SelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            model = getArguments().getParcelable(KeyUtils.arg_manga);
        }

        // getTypePresenter casts this field back to BasePresenter<Chapter>.
        mPresenter = new BasePresenter<Chapter>(getContext(), null);

        if (getActivity() != null) {
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(getString(R.string.app_ad_unit));
        }

        setActionModeEnabled(true);
        hasMenu = true;
        isFilterable = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TAG = "downloads_selector";

        View root = inflater.inflate(R.layout.fragment_selector, container, false);
        unbinder = ButterKnife.bind(this, root);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gives the selector widget the manga and this fragment; onClick below handles the
        // selector_download id.
        mInterstitialAd.setAdListener(adListener);
        selectorView.setViewData(model, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Search is hidden, leaving sort as the list's own action.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_sort:
                // Both are reversed so the backing list and the displayed order stay aligned;
                // other item ids return false.
                Collections.reverse(available);
                mAdapter.reverseCollection();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onEventPublished(Chapter param) {

    }

    @Override
    protected void updateUI() {
        // Skips all work when the view hierarchy is not bound.
        if (recyclerView != null) {

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            // The first call creates the adapter, sets the action mode's selection limit to the
            // chapter limit and registers it as the adapter's callback; later calls, such as after
            // a swipe refresh, pass the new list to onItemRangeInserted.
            if (mAdapter == null) {
                mAdapter = new SelectorAdapter(available, getActivity());
                getActionMode().setSelectionLimit(getTypePresenter().getChapterLimit());
                mAdapter.setActionModeCallback(getActionMode());

                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.onItemRangeInserted(available);
            }

            if (mAdapter.getItemCount() > 0) {
                showContent();
            } else {
                showEmpty(getString(R.string.text_no_new_chapters));
            }
        }
    }

    @Override
    public void makeRequest() {
        available = getTypePresenter().getNotDownloadedChapters(model);

        // Prevents a repeated refresh from starting a second load while an ad is loading or
        // already loaded.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

        updateUI();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public BasePresenter<Chapter> getTypePresenter() {
        return (BasePresenter<Chapter>) mPresenter;
    }

    @Override
    public void onSelectionChanged(ActionMode actionMode, int numberOfSelected) {
        super.onSelectionChanged(actionMode, numberOfSelected);
        // Keeps the widget's count in step with the selection; onDestroyActionMode resets it to
        // zero.
        selectorView.onSelectionChanged(numberOfSelected);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Hides the action mode's select-all item; onActionItemClicked below does a capped
        // select-all instead.
        menu.findItem(R.id.action_select_all).setVisible(false);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Any action item selects all, capped at the limit: with a limit of 10 and 25 available, a
        // toast warns and the first 10 are selected; with 8 available, all 8 are selected.
        int chapterLimit = getTypePresenter().getChapterLimit();
        if (available.size() > chapterLimit) {
            Toast.makeText(getContext(), getString(R.string.selectable_items_max, chapterLimit), Toast.LENGTH_SHORT).show();
            getActionMode().selectAllItems(available.subList(0, chapterLimit));
        } else {
            getActionMode().selectAllItems(available);
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);
        selectorView.onSelectionChanged(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selector_download) {
            boolean save;
            int selectedSize = getActionMode().getSelectionCount();
            int chapterLimit = getTypePresenter().getChapterLimit();
            // With a limit of 10 and 14 selected, a toast warns and only the first 10 selected
            // items are saved; the copy into a new ArrayList detaches them from the selection
            // list. With 0 selected, a long toast reports that no chapters are selected.
            if (selectedSize > 0) {
                if (selectedSize > chapterLimit) {
                    Toast.makeText(getContext(), getString(R.string.selectable_items_max, chapterLimit), Toast.LENGTH_SHORT).show();

                    ArrayList<Chapter> chapters = getActionMode().getSelectedItems();
                    chapters = new ArrayList<Chapter>(chapters.subList(0, chapterLimit));             // SubList returns an ArrayList-like view of the specified range within this list, backed by this list
                    save = getTypePresenter().saveDownload(model, chapters);
                } else {
                    save = getTypePresenter().saveDownload(model, getActionMode().getSelectedItems());
                }

                // After a successful save, a loaded ad is shown and the listener finishes the
                // activity when it closes; without a loaded ad the activity finishes at once. A
                // failed save keeps the fragment open and shows an error toast.
                if (save) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {

                        Log.d(TAG, "The interstitial wasn't loaded yet.");

                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.error_performing_action, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), R.string.error_no_selected_chapters, Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other view id goes to the base class handler.
            super.onClick(v);
        }
    }
}
