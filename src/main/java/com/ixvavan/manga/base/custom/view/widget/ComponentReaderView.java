/*
 * Overlay for the manga reader, with a top and a bottom panel that slide in and out, chapter
 * navigation buttons, and a page progress bar and label. Touches first try to hide the panels. A
 * touch that starts in a band near the top or bottom edge is consumed until it ends. hideUI and
 * showUI animate the panels, and runnables that stamp initialMills keep the two from running again
 * within 250 ms. setChapterModel and OnPageChanged fill the progress views. Clicks are forwarded
 * to the registered ReaderCallback.
 */
package com.ixvavan.manga.base.custom.view.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewPager;
import com.ixvavan.manga.base.interfaces.view.CustomView;
import com.ixvavan.manga.databinding.ComponentReaderMenuBinding;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.ChapterPage;

import java.util.List;
import java.util.Locale;

public class ComponentReaderView extends FrameLayout implements CustomView, RecyclerViewPager.OnPageChangedListener, View.OnClickListener {

    private ComponentReaderMenuBinding binding;
    private Unbinder unbinder;
    /**
     * Time at which a show or hide runnable last ran; 0 means none has run yet. hideUI and showUI
     * ignore calls made within 250 ms of it.
     */
    private long initialMills = 0;
    /**
     * Height of the edge band in pixels. The top band uses this value and the bottom band uses
     * twice it.
     */
    private int mLimitYStatusBar;
    /**
     * Set by a down inside an edge band and cleared on up or cancel, so the moves of that gesture
     * are consumed as well.
     */
    private boolean mIsStatusBar;
    private ReaderCallback readerCallback;
    @BindView(R.id.reader_top_panel)
    View mTopPanel;
    @BindView(R.id.reader_bottom_panel)
    View mBottomPanel;
    private List<ChapterPage> pagesModel;
    /**
     * Start action of the show animation. It makes both panels visible before they slide in and
     * stamps the time.
     */
    private final Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTopPanel != null) {
                mTopPanel.setVisibility(View.VISIBLE);
            }
            if (mBottomPanel != null) {
                mBottomPanel.setVisibility(View.VISIBLE);
            }
            initialMills = System.currentTimeMillis();
        }
    };
    /**
     * End action of the hide animation. It makes both panels invisible after they have slid out
     * and stamps the time.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTopPanel != null) {
                mTopPanel.setVisibility(View.INVISIBLE);
            }
            if (mBottomPanel != null) {
                mBottomPanel.setVisibility(View.INVISIBLE);
            }
            initialMills = System.currentTimeMillis();
        }
    };

    public ComponentReaderView(@NonNull Context context) {
        super(context);
        onInit();
    }

    public ComponentReaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public ComponentReaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComponentReaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        onInit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A down outside the edge bands falls through into the move case and reaches super.
        // Example with a 16 px band and a height of 1000: y=10 is consumed (top band), y=980 is
        // consumed because 20 < 32, and y=500 goes to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // isShown is this view's on-screen visibility, so almost every down asks hideUI to
                // hide the panels, subject to its own checks.
                if (isShown())
                    hideUI();
                // touches starting near the top or bottom edge are consumed
                if (ev.getY() < mLimitYStatusBar || (this.getHeight() - ev.getY()) < mLimitYStatusBar*2) {
                    mIsStatusBar = true;
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_HOVER_MOVE:
                if (mIsStatusBar) {
                    return true;
                }
                mIsStatusBar = false;

                return mIsStatusBar || super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // The gesture ends here, so the next down decides again whether it is in an edge
                // band.
                mIsStatusBar = false;
                return mIsStatusBar || super.onTouchEvent(ev);

            default:
                return mIsStatusBar || super.onTouchEvent(ev);

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this, binding.getRoot());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach binds its panels again.
        if (unbinder == null)
            unbinder = ButterKnife.bind(this, binding.getRoot());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onInit() {
        // Reading the dimension before inflation is enough, because only onTouchEvent uses it.
        mLimitYStatusBar = getContext().getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin);

        binding = ComponentReaderMenuBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setView(this);
        // Lets the overlay take system window insets into account so the panels stay clear of the
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setFitsSystemWindows(true);
        }
    }

    public void setReaderCallback(ReaderCallback readerCallback) {
        this.readerCallback = readerCallback;
    }

    /**
     * Mirrors the index against the last index. Example with 5 chapters (chaptersTotal 4): index 0
     * gives 4 and index 4 gives 0.
     */
    private int getRelativeIndex(int chaptersTotal, int chapterIndex) {
        return chaptersTotal - chapterIndex;
    }

    /**
     * chapter must be non-empty and chapter_index must be a valid index in it. Progress runs from
     * 0 to pages. Next is shown for any index above 0 and previous for any index below the last.
     * Example with 5 chapters at index 0: relative 4, so next is hidden (4 < 4 is false) and
     * previous is shown.
     */
    public void setChapterModel(List<Chapter> chapter, int chapter_index, int pages) {
        final int chaptersTotal = chapter.size() - 1;
        binding.readerChapterTitle.setText(chapter.get(chapter_index).getChapter_name());
        binding.readerPageProgress.setMax(pages);
        binding.readerPageProgress.setProgress(0);
        binding.readerNextChapter.setVisibility(getRelativeIndex(chaptersTotal, chapter_index) < chaptersTotal ? View.VISIBLE : View.INVISIBLE);
        binding.readerNextChapter.setEnabled(getRelativeIndex(chaptersTotal, chapter_index) < chaptersTotal);
        binding.readerPreviousChapter.setVisibility(getRelativeIndex(chaptersTotal, chapter_index) > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.readerPreviousChapter.setEnabled(getRelativeIndex(chaptersTotal, chapter_index) > 0);
        invalidate();
        requestLayout();
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        // Positions start at 0 and pages at 1. Position 2 of 10 pages gives progress 3 and the
        // text "3 / 10". setPagesModel must have been called first.
        int newPage = newPosition + 1;
        binding.readerPageProgress.setProgress(newPage);
        binding.readerPageProgressText.setText(String.format(Locale.getDefault(), "%d / %d", newPage, pagesModel.size()));
        invalidate();
        requestLayout();
    }

    public void setPagesModel(List<ChapterPage> pagesModel) {
        this.pagesModel = pagesModel;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view's id. readerCallback must be set before any click.
        readerCallback.onActionClick(v.getId());
    }

    public void hideUI() {

        // Runs only when 250 ms have passed since the last runnable (or none has run) and at least
        // one panel is visible. The listener hears the new state before the animation.
        if ((System.currentTimeMillis() - initialMills > 250 || initialMills == 0) && (mTopPanel.getVisibility() == View.VISIBLE || mBottomPanel.getVisibility() == VISIBLE)) {
            if (readerCallback != null)
                readerCallback.onVisibilityChanged(false);
            // Each panel slides off its own edge by its own height over 250 ms. The hide runnable
            // then makes both panels invisible.
            ViewPropertyAnimatorCompat[] animators = {
                    ViewCompat.animate(mTopPanel).translationY(-mTopPanel.getHeight()).setDuration(250)
                            .withEndAction(mHideRunnable),
                    ViewCompat.animate(mBottomPanel).translationY(mBottomPanel.getHeight()).setDuration(250)
                            .withEndAction(mHideRunnable)
            };
            animators[0].start();
        }
    }

    public void showUI() {
        // The mirror of hideUI. It acts when at least one panel is not visible and slides both
        // panels back to a translation of 0, showing them first through the start action.
        if ((System.currentTimeMillis() - initialMills > 250 || initialMills == 0) && (mTopPanel.getVisibility() != View.VISIBLE || mBottomPanel.getVisibility() != VISIBLE)) {
            if (readerCallback != null)
                readerCallback.onVisibilityChanged(true);
            ViewPropertyAnimatorCompat[] animators = {
                    ViewCompat.animate(mTopPanel).translationY(0).setDuration(250)
                            .withStartAction(mShowRunnable),
                    ViewCompat.animate(mBottomPanel).translationY(0).setDuration(250)
                            .withStartAction(mShowRunnable)
            };
            animators[0].start();
        }
    }

    /**
     * Receives clicks from the menu and the visibility state that hideUI or showUI are switching
     * to.
     */
    public interface ReaderCallback {
        void onActionClick(@IdRes int id);

        void onVisibilityChanged(boolean isVisible);
    }
}
