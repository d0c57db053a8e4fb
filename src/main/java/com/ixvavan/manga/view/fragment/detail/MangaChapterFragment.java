/*
 * Shows the chapter list of one manga in a grid, with a bookmark row for the chapter recorded in
 * reading history. The manga arrives either as a sticky Manga event, delivered once the fragment
 * registers with EventBus in onStart, or, while offline, from a completed manga stored in the
 * local box store and read in onResume. Both paths set manga and model and call updateUI, which
 * builds a ChapterAdapter once and shows content or an empty state. The options menu toggles sort
 * order, the bookmark button opens ReaderActivity, and the action mode deletes downloaded chapters
 * through the presenter.
 */
package com.ixvavan.manga.view.fragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.ChapterAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.data.HistoryEntity;
import com.ixvavan.manga.databinding.ContentChaptersBinding;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.Manga_;
import com.ixvavan.manga.presenter.fragment.ChapterPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;
import com.ixvavan.manga.view.activity.detail.ReaderActivity;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MangaChapterFragment extends FragmentBase<Chapter, ChapterPresenter> {


    /**
     * Grid column count read from resources in onCreate.
     */
    private int                       mColumnSize;
    /**
     * Manga id from the arguments; getLong gives 0 when the key is missing, and it is used only
     * for the offline lookup.
     */
    private long                      mangaId;
    @Nullable
    private Manga                     manga;
    @Nullable
    private List<Chapter>             model;
    @Nullable
    private RecyclerViewAdapter<Chapter> mAdapter;
    private ContentChaptersBinding    binding;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.stateLayoutBase) ProgressLayout progressLayout;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.manga_bookmark) View manga_bookmark_container;
    @BindView(R.id.manga_bookmark_chapter) TextView manga_bookmark_chapter;


    public static MangaChapterFragment newInstance(Bundle bundle) {
        MangaChapterFragment fragment = new MangaChapterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mangaId = getArguments().getLong(KeyUtils.arg_manga_id);
        }
        hasMenu = true;
        isFilterable = true;
        mColumnSize = getResources().getInteger(R.integer.single_list_size);
        mPresenter =  new ChapterPresenter(getContext(), null);
        setActionModeEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ContentChaptersBinding.inflate(inflater, container, false);
        unbinder = ButterKnife.bind(this, binding.getRoot());

        /* View properties */
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // One row per item when single_list_size is 1, otherwise that many columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnSize));
        // Pull-to-refresh is turned off, since data comes only from events and the local store.
        swipeRefreshLayout.setEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading stays visible until updateUI switches to content or to the empty state.
        progressLayout.showLoading();
        // Registering in onStart makes EventBus deliver any sticky Manga at once, which fills the
        // list on each return to the screen.
        EventBus.getDefault().register(this);
        binding.setPresenter(getTypePresenter());
    }

    @Override
    public void onStop() {
        // Unregistering in onStop matches the onStart registration, so events are not handled
        // while the fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search action inherited from the shared menu is hidden on this screen.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_sort:
                // Sorting needs chapters; with none a toast is shown and the item still counts as
                // handled.
                if (model != null && ! model.isEmpty()) {
                    ((ChapterAdapter) mAdapter).toggleSortOrder();
                } else {
                    Toast.makeText(getContext(), R.string.text_no_chapters, Toast.LENGTH_SHORT).show();
                }
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * Loads the stored chapters and updates the UI on resume while offline.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (! ToolUtils.isOnline(getContext())) {
            if(manga == null) {
                // Offline only: looks for a stored manga with this id that is marked completed;
                // findFirst gives null when none matches, and the screen then stays in its loading
                // state.
                manga = getTypePresenter().getBoxStore().boxFor(Manga.class).query().equal(Manga_.manga_id, mangaId).equal(Manga_.completed, true).build().findFirst();
                if (manga != null) {
                    // Chapters are copied only when the total is above zero; otherwise model keeps
                    // its earlier value and updateUI may show the empty state.
                    if (manga.getManga_chapters() != null && manga.getManga_chapters().getTotal() > 0) {
                        model = manga.getManga_chapters().getData();
                    }
                    updateUI();
                }
            } else {
                if (manga.getManga_chapters() != null && manga.getManga_chapters().getTotal() > 0) {
                    model = manga.getManga_chapters().getData();
                }
                updateUI();
            }
        }
    }

    @Override
    protected void updateUI() {
        // A null or empty model shows the empty state with the no-chapters message.
        if (model != null && model.size() > 0) {
            progressLayout.showContent();
            // Later calls reattach the existing adapter rather than building one from the current
            // model.
            if(mAdapter == null) {
                mAdapter = new ChapterAdapter(model, getContext(), manga);
                mAdapter.setActionModeCallback(getActionMode());
            }
            recyclerView.setAdapter(mAdapter);
            // The history entry's chapter index picks the bookmarked chapter from model; an index
            // of 2, for example, shows the third chapter's name in the bookmark row.
            HistoryEntity entity = getTypePresenter().getHistory(manga.getManga_id());
            if(entity != null) {
                Chapter chapter = model.get(entity.getChapter_index());
                manga_bookmark_chapter.setText(chapter.getChapter_name());
                manga_bookmark_container.setVisibility(View.VISIBLE);
            }
            progressLayout.showContent();
        } else {
            progressLayout.showEmpty(ContextCompat.getDrawable(getContext(), R.drawable.ic_state_layout_empty), getString(R.string.text_no_chapters));
        }
    }

    @Override
    public void makeRequest() { /* Empty method need to be override */ }

    /**
     * Refreshes the chapter list when a chapter event is published.
     * @param param the published chapter
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublished(Chapter param) {
        if (isAlive()) {
            if(mAdapter != null) {
                // A chapter event only redraws the existing rows; without an adapter there is
                // nothing to refresh.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Being sticky, this receives the last posted Manga even if it was posted before the fragment
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventPublished(Manga param) {
        // The manga is stored even when the fragment is not alive, so a later updateUI or offline
        // resume reuses it.
        manga = param;
        if (manga.getManga_chapters() != null && manga.getManga_chapters().getTotal() > 0) {
            model = param.getManga_chapters().getData();
        }
        if (isAlive()) {
            updateUI();
        }
    }

    @Override
    @OnClick({R.id.manga_bookmark_continue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manga_bookmark_continue:
                Intent intent = new Intent(getActivity(), ReaderActivity.class);
                intent.putExtra(KeyUtils.arg_manga_id, manga.getManga_id());
                // The reader receives the adapter's own list together with the manga id.
                intent.putParcelableArrayListExtra(KeyUtils.arg_chapter, (ArrayList) ((ChapterAdapter) mAdapter).getListModel());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onPrepareActionMode(@NonNull ActionMode mode, @NonNull Menu menu) {
        // Delete is shown in the action mode menu; returning false reports that the mode itself
        // needs no update.
        menu.findItem(R.id.action_delete).setVisible(true);
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, @NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // The selected items are copied into a new list before clearSelection below
                // empties the selection.
                getTypePresenter().deleteDownloadChapters(new ArrayList<>(getActionMode().getSelectedItems()), getActivity(), manga.getManga_id());
                break;
        }
        getActionMode().clearSelection();
        // Finishing ends the action mode whichever item was pressed.
        mode.finish();
        return true;
    }
}
