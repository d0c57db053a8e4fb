/*
 * Shows the details of one manga: its fields through data binding, a horizontal list of related
 * manga, a favourite control, a read action and a banner ad. The manga arrives as a sticky Manga
 * event after EventBus registration in onStart, or, while offline, from a completed manga in the
 * local box store read in onResume; both paths set model and call updateUI. The ad request is
 * built once and loaded on every updateUI, and the ad listener flips the ViewFlipper from its
 * first child once an ad loads or fails.
 */
package com.ixvavan.manga.view.fragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.ListAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.custom.recycler.StatefulRecyclerView;
import com.ixvavan.manga.base.custom.view.widget.ComponentFavourView;
import com.ixvavan.manga.databinding.FragmentDetailsBinding;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.Manga_;
import com.ixvavan.manga.presenter.fragment.DetailPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;
import com.ixvavan.manga.view.activity.detail.ReaderActivity;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Initialize and set properties to fragment, presenter and view.
 */
public class MangaDetailFragment extends FragmentBase<Manga, DetailPresenter> {

    private FragmentDetailsBinding binding;
    /**
     * Manga id from the arguments, 0 when missing; used only for the offline lookup.
     */
    private long                   mangaId;
    private int                    mColumnSize;


    @Nullable
    private Manga                  model;
    /**
     * Built once in onStart and reused for every ad load.
     */
    private AdRequest              adRequest;

    @BindView(R.id.recyclerView) StatefulRecyclerView recyclerView;
    @BindView(R.id.stateLayoutBase) ProgressLayout progressLayout;
    @BindView(R.id.manga_favourite) ComponentFavourView componentFavourView;
    @BindView(R.id.viewFlipper) ViewFlipper viewFlipper;
    @BindView(R.id.manga_read_state) ImageView mReadingState;
    @BindView(R.id.native_ad) AdView page_ad;

    /**
     * Returns a new instance of this fragment with the given arguments.
     * @return fragment instance
     */
    public static MangaDetailFragment newInstance(Bundle arguments) {
        MangaDetailFragment fragment = new MangaDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mangaId = getArguments().getLong(KeyUtils.arg_manga_id);
        }
        mPresenter = new DetailPresenter(getContext(), null);
        mColumnSize = getResources().getInteger(R.integer.grid_list_size);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDetailsBinding.inflate(inflater, container, false);
        unbinder = ButterKnife.bind(this, binding.getRoot());

        /* View properties */
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Related manga scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        /* Adview properties */
        page_ad.setAdListener(adListener);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading shows until updateUI switches to content.
        progressLayout.showLoading();
        // Registration delivers any sticky Manga at once, so the details are filled whenever the
        // fragment starts.
        EventBus.getDefault().register(this);

        // The request survives stop and start cycles, so it is built only once per fragment.
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The ad view is destroyed with the view, so a screen that comes back still loads its ads.
        page_ad.destroy();
        super.onDestroyView();
    }

    /**
     * Loads the stored manga and updates the UI on resume while offline.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (! ToolUtils.isOnline(getContext())) {
            if (model == null) {
                // Offline only: looks for a stored manga with this id marked completed; findFirst
                // gives null when none matches.
                model = getTypePresenter().getBoxStore().boxFor(Manga.class).query().equal(Manga_.manga_id, mangaId).equal(Manga_.completed, true).build().findFirst();
            }
            // The UI is filled only when a stored manga was found; otherwise loading stays
            // visible.
            if (model != null) {
                updateUI();
            }
        }
    }

    /**
     * Updates UI with the data model.
     */
    @Override
    protected void updateUI() {
        // The related list is filled only when related manga exist; the details always are.
        if (model.getRelated_manga() != null && model.getRelated_manga().getTotal() > 0) {
            // A new ListAdapter is built on each call from the current related list.
            RecyclerViewAdapter<MangaBase> mAdapter = new ListAdapter(model.getRelated_manga().getData(), getContext());
            recyclerView.setAdapter(mAdapter);
        }
        binding.setPresenter(getTypePresenter());
        binding.setManga(model);
        componentFavourView.setModel(model);
        // Each call starts a new ad load, so every published Manga also reloads the banner.
        page_ad.loadAd(adRequest);
        progressLayout.showContent();
    }

    @Override
    public void makeRequest() { /* Empty method need to be override */ }

    /**
     * Updates the UI when a manga event is published.
     *
     * @param param the published manga
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventPublished(Manga param) {
        // The manga is kept even when the fragment is not alive, so the next updateUI uses it.
        model = param;
        if (isAlive()) {
            updateUI();
        }
    }

    @Override
    @OnClick(R.id.manga_read)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manga_read:
                // Reading needs a model with at least one chapter; without chapters a toast is
                // shown, and without a model nothing happens.
                if (model != null) {
                    Container<Chapter> chapters = model.getManga_chapters();
                    if (chapters != null && chapters.getTotal() > 0) {
                        try {
                            // History is saved before the reader starts; an exception from saving
                            // or launching is printed and shown as an error toast.
                            getTypePresenter().saveMangaHistoryEntity(model);
                            Intent intent = new Intent(getContext(), ReaderActivity.class);
                            intent.putExtra(KeyUtils.arg_manga_id, model.getManga_id());
                            intent.putParcelableArrayListExtra(KeyUtils.arg_chapter, (ArrayList) chapters.getData());
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.text_no_chapters, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * Load advertisement state listener.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Any exception from the flip is printed and swallowed, so the ad callback cannot
            // crash the screen.
            try {
                if (isAlive() && viewFlipper.getDisplayedChild() == 0) {
                    viewFlipper.showNext();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            try {
                if (isAlive() && viewFlipper.getDisplayedChild() == 0) {
                    viewFlipper.showNext();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
