/*
 * Snaps a RecyclerView one page at a time through PagerSnapHelper and keeps the last reported page
 * in mPosition. Both a scroll that settles into the idle state and a direct scrollToPosition go
 * through onPageChanged. onPageChanged tells every listener, in the order they were added, the old
 * and new position, and it does so only when the position really changes.
 */
package com.ixvavan.manga.base.custom.recycler;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that snaps to one page at a time and tells its listeners when the page changes.
 */
public class RecyclerViewPager extends RecyclerView {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> mOnPageChangedListeners = new ArrayList<>();
    /**
     * Starts at 0, so settling on page 0 first reports nothing.
     */
    private int mPosition;

    public RecyclerViewPager(Context context) {
        super(context);
        mSnapHelper.attachToRecyclerView(this);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSnapHelper.attachToRecyclerView(this);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSnapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListeners.add(listener);
    }

    public int getCurrentPosition() {
        // The snap view is the child the helper would centre on; with no laid-out children it is
        // null, and the last reported position is used instead.
        View page = mSnapHelper.findSnapView(getLayoutManager());
        return page != null ? getChildAdapterPosition(page) : mPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE)
            onPageChanged(getCurrentPosition());
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // The new position is reported here at once instead of waiting for an idle scroll state.
        onPageChanged(position);
    }

    private void onPageChanged(int position) {
        // getChildAdapterPosition gives NO_POSITION for a view without an adapter position;
        // skipping it keeps mPosition a real index.
        if (position != mPosition && position != NO_POSITION) {
            int oldPosition = mPosition;
            mPosition = position;
            for (OnPageChangedListener listener : mOnPageChangedListeners)
                listener.OnPageChanged(oldPosition, position);
        }
    }

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }
}
