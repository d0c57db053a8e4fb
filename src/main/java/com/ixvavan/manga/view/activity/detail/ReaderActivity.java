/*
 * Takes the manga id and its chapter list from the intent and picks a start chapter. A chapter's
 * pages come from the local store when offline and downloaded, otherwise from ReaderPresenter,
 * with this activity as the Callback. showPages loads them into the reader and the panel at page
 * 0, and every page change saves history. Panel buttons and over-scroll both move one chapter
 * through openChapter, which keeps chapterIndex in step with pages.
 */
package com.ixvavan.manga.view.activity.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.ChapterPageAdapter;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewPager;
import com.ixvavan.manga.base.custom.view.container.StandardReader;
import com.ixvavan.manga.base.custom.view.widget.ComponentReaderView;
import com.ixvavan.manga.base.interfaces.event.OverScrollListener;
import com.ixvavan.manga.data.HistoryEntity;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.ChapterPage;
import com.ixvavan.manga.model.entity.ChapterPage_;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.presenter.activity.ReaderPresenter;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads one chapter page by page. The chapter list runs newest first, so the next chapter sits at
 * the index below the current one. Pulling past the first or last page opens the chapter beyond it.
 */
public class ReaderActivity extends ActivityBase<Container<ChapterPage>, ReaderPresenter> implements Callback<Container<ChapterPage>>,
        ComponentReaderView.ReaderCallback, OverScrollListener, RecyclerViewPager.OnPageChangedListener {

    /**
     * ButterKnife fills these fields in bind, so they stay null until onCreate has set the layout.
     */
    @BindView(R.id.container) FrameLayout mContainer;
    @BindView(R.id.manga_loader) FrameLayout mLoaderFrame;
    @BindView(R.id.manga_reader) StandardReader mStandardReader;
    @BindView(R.id.overscrollFrame) FrameLayout mOverScrollFrame;
    @BindView(R.id.overscrollArrow) ImageView mOverScrollArrow;
    @BindView(R.id.overscrollText) TextView mOverScrollText;
    @BindView(R.id.manga_reader_panel) ComponentReaderView mReaderPanel;

    /**
     * Comes from the intent and is used for the history lookup, for saving history and for the
     * page request.
     */
    private long mangaId;
    /**
     * Every index check compares against the size of this list, so it has to be present before any
     * chapter opens.
     */
    private List<Chapter> chapters;
    /**
     * Position of the open chapter in chapters; openChapter changes it only after its bounds check
     * passes.
     */
    private int chapterIndex;
    /**
     * Pages of the open chapter; null until the first chapter loads, which updateUI checks.
     */
    private List<ChapterPage> pages;
    /**
     * Each ChapterPageAdapter shares this detector, so taps on pages reach the single-tap handler.
     */
    private GestureDetector detector;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        ButterKnife.bind(this);
        mPresenter = new ReaderPresenter(getApplicationContext(), this);
        mangaId = getIntent().getLongExtra(KeyUtils.arg_manga_id, 0);
        // getParcelableArrayListExtra yields null when the extra is missing.
        chapters = getIntent().getParcelableArrayListExtra(KeyUtils.arg_chapter);
        // Without an index the reader resumes the stored history, else starts at the first chapter.
        HistoryEntity history = getTypePresenter().getHistory(mangaId);
        // The intent's index wins, then the stored index, then size minus one. For example, 5
        // chapters give 4, and an empty list gives -1, which openChapter ignores.
        chapterIndex = getIntent().getIntExtra(KeyUtils.arg_chapter_index, history != null ? history.getChapter_index() : chapters.size() - 1);
        detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // When the reader does not use the tap at that x position, the panel is shown
                // instead.
                if (!mStandardReader.onTap(e.getX()))
                    mReaderPanel.showUI();
                // Returning true marks every confirmed tap as handled.
                return true;
            }
        });
    }

    @Override
    protected void onActivityReady() {
        // Runs before openChapter so the reader has its direction and mode when the pages arrive.
        applyConfig();
        mStandardReader.addOnPageChangedListener(this);
        mStandardReader.setOnOverScrollListener(this);
        mReaderPanel.setReaderCallback(this);
        openChapter(chapterIndex);
    }

    private void applyConfig() {
        ReaderPresenter presenter = getTypePresenter();
        // Passes not-isLTR, not-isVertical, and MODE_SCROLL when vertical or MODE_PAGES otherwise.
        // A right-to-left horizontal setting therefore passes true, true, MODE_PAGES.
        mStandardReader.applyConfig(!presenter.isLTR(), !presenter.isVertical(),
                presenter.isVertical() ? KeyUtils.MODE_SCROLL : KeyUtils.MODE_PAGES);
    }

    /**
     * Shows the stored pages of a downloaded chapter while offline, else asks the server for them.
     * An index outside the list opens nothing.
     */
    private void openChapter(int index) {
        // Rejects -1 from next at index 0 or from chapterBeyond, and size from previous at the
        // last index.
        if (index < 0 || index >= chapters.size())
            return;
        // Set before loading, because onResponse and OnPageChanged read the chapter through this
        // field.
        chapterIndex = index;
        Chapter chapter = chapters.get(index);
        // The loader stays visible until showPages, the error path of onResponse, or onFailure
        // hides it.
        mLoaderFrame.setVisibility(View.VISIBLE);
        // Stored pages are used only when offline and the chapter exists locally; online, even a
        // downloaded chapter is requested from the server.
        if (!ToolUtils.isOnline(this) && getTypePresenter().chapterExists(chapter.getChapter_id())) {
            // Synchronous query of the ChapterPage rows whose chapter_id matches this chapter.
            showPages(getTypePresenter().getBoxStore().boxFor(ChapterPage.class).query()
                    .equal(ChapterPage_.chapter_id, chapter.getChapter_id()).build().find());
        } else {
            // The ids are written straight into the presenter's params, and the reply comes back
            // in onResponse.
            getTypePresenter().getParams().putLong(KeyUtils.arg_manga_id, mangaId);
            getTypePresenter().getParams().putLong(KeyUtils.arg_chapter_id, chapter.getChapter_id());
            getTypePresenter().requestData(KeyUtils.REQUEST_PAGE, getLifecycle());
        }
    }

    private void showPages(List<ChapterPage> pages) {
        // Kept so that updateUI can rebuild the adapter with the same pages.
        this.pages = pages;
        mLoaderFrame.setVisibility(View.GONE);
        mReaderPanel.setPagesModel(pages);
        mReaderPanel.setChapterModel(chapters, chapterIndex, pages.size());
        mStandardReader.setAdapter(new ChapterPageAdapter(pages, this, detector));
        // Each chapter starts at page 0, and the direct OnPageChanged call records that page in
        // history and updates the panel without waiting for a scroll event.
        mStandardReader.scrollToPosition(0, false);
        OnPageChanged(0, 0);
    }

    @Override
    protected void updateUI() {
        applyConfig();
        // A new adapter reads the scale mode again.
        if (pages != null) {
            // The current page is saved before the adapter swap and restored without animation, so
            // page 7 stays page 7 after a settings change.
            int position = mStandardReader.getCurrentPosition();
            mStandardReader.setAdapter(new ChapterPageAdapter(pages, this, detector));
            mStandardReader.scrollToPosition(position, false);
        }
    }

    @Override
    public void onResponse(@NonNull Call<Container<ChapterPage>> call, @NonNull Response<Container<ChapterPage>> response) {
        if (isAlive()) {
            if (response.isSuccessful() && response.body() != null) {
                // The pages are the data list of the Container.
                showPages(response.body().getData());
            } else {
                // Only the loader is hidden on error; the reader keeps whatever it showed before.
                mLoaderFrame.setVisibility(View.GONE);
                Log.e(toString(), ErrorUtils.getError(response).toString());
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Container<ChapterPage>> call, @NonNull Throwable throwable) {
        if (isAlive()) {
            mLoaderFrame.setVisibility(View.GONE);
            throwable.printStackTrace();
        }
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        // Hands the move to the panel, then saves history on every change with the chapter's name
        // and index and the new page.
        mReaderPanel.OnPageChanged(oldPosition, newPosition);
        Chapter chapter = chapters.get(chapterIndex);
        getTypePresenter().saveHistory(mangaId, chapter.getChapter_name(), chapterIndex, newPosition);
    }

    @Override
    public void onActionClick(int id) {
        switch (id) {
            case R.id.reader_back:
                finish();
                break;
            case R.id.reader_settings:
                // The dialog's callback reapplies the configuration and rebuilds the adapter
                // through updateUI before closing.
                DialogUtils.createReaderSettings(this, getTypePresenter(), (dialog, which) -> {
                    updateUI();
                    dialog.dismiss();
                });
                break;
            case R.id.reader_previous_chapter:
                // The previous chapter sits one index higher, so index 3 goes to 4; at the last
                // index openChapter ignores the result.
                openChapter(chapterIndex + 1);
                break;
            case R.id.reader_next_chapter:
                // The next chapter sits one index lower; at index 0 openChapter ignores -1.
                openChapter(chapterIndex - 1);
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    /**
     * The index of the chapter beyond the edge pulled, or -1 where there is none.
     */
    private int chapterBeyond(@KeyUtils.OverScrollType int where) {
        // Bottom always means next. To the side, right means next in left-to-right reading and
        // left means next when reversed, and any other edge means previous. For example, reversed
        // at index 2, LEFT gives 1 and RIGHT gives 3.
        boolean next = where == KeyUtils.BOTTOM || where == (mStandardReader.isReversed() ? KeyUtils.LEFT : KeyUtils.RIGHT);
        int index = next ? chapterIndex - 1 : chapterIndex + 1;
        // Out of range becomes -1, for example a pull toward next at index 0.
        return index >= 0 && index < chapters.size() ? index : -1;
    }

    @Override
    public void onOverScrollStarted(int where) {
        int index = chapterBeyond(where);
        // An edge with no chapter beyond it shows no hint.
        if (index >= 0) {
            // Any edge other than LEFT, TOP or RIGHT, that is BOTTOM, turns the arrow 270 degrees.
            mOverScrollArrow.setRotation(where == KeyUtils.LEFT ? 0 : where == KeyUtils.TOP ? 90 : where == KeyUtils.RIGHT ? 180 : 270);
            mOverScrollText.setText(chapters.get(index).getChapter_name());
            mOverScrollFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOverScrolled(int where) {
        mOverScrollFrame.setVisibility(View.GONE);
        // openChapter ignores -1, so a completed pull at the end of the list only hides the hint.
        openChapter(chapterBeyond(where));
    }

    @Override
    public void onOverScrollFlying(int where, float velocityY) {
    }

    @Override
    public void onOverScrollCancelled(int where) {
        // A cancelled pull hides the hint and keeps the current chapter.
        mOverScrollFrame.setVisibility(View.GONE);
    }
}
