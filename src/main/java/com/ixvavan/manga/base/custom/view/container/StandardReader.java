/*
 * Sets up the reader pager from the reading options and turns taps and over-scroll pulls into
 * reader actions. applyConfig sets the layout manager, so it must run before pages can be laid
 * out; it also rebuilds the over-scroll decor when a listener exists, so the decor's axis follows
 * the mode. Decor state changes become started, completed or cancelled calls on the
 * OverScrollListener. The side is named top or bottom in scroll mode and left or right otherwise.
 */
package com.ixvavan.manga.base.custom.view.container;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.ixvavan.manga.base.custom.recycler.RecyclerViewPager;
import com.ixvavan.manga.base.interfaces.event.OverScrollListener;
import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollDecoratorAdapter;
import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollState;
import com.ixvavan.manga.base.interfaces.view.IStandardReader;
import com.ixvavan.manga.util.KeyUtils;

/**
 * The reader's pager: pages side by side (right to left when reversed), or one under another in
 * scroll mode. A pull past either end longer than a fifth of the view counts as an over-scroll.
 */
public class StandardReader extends RecyclerViewPager implements IStandardReader {

    private boolean reversed;
    private boolean tapNavs;
    private boolean vertical;
    private OverScrollListener overScrollListener;
    private OverScrollDecor decor;
    /**
     * Latest offset from the decor's update listener; it is read when the state turns to bounce
     * back to judge whether the pull was long enough.
     */
    private float lastOffset;

    public StandardReader(Context context) {
        super(context);
        onInit();
    }

    public StandardReader(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public StandardReader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInit();
    }

    @Override
    public void onInit() {
        setHasFixedSize(true);
    }

    @Override
    public void applyConfig(boolean reversed, boolean tapNavs, @KeyUtils.ReadMode int readMode) {
        this.reversed = reversed;
        this.tapNavs = tapNavs;
        this.vertical = readMode == KeyUtils.MODE_SCROLL;
        // Reverse layout applies only horizontally, so a scroll-mode reader always runs top to
        // bottom even when reversed is set.
        setLayoutManager(new LinearLayoutManager(getContext(), vertical ? VERTICAL : HORIZONTAL, reversed && !vertical));
        // The old decor was built for the old axis; rebuilding it makes edge checks and offsets
        // match the new mode.
        if (overScrollListener != null)
            setOnOverScrollListener(overScrollListener);
    }

    @Override
    public int getItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    /**
     * @param isReversed whether index counts from the last page
     */
    @Override
    public void scrollToPosition(int index, boolean isReversed) {
        // Example: with 10 pages, index 2 counted from the end becomes position 7.
        scrollToPosition(isReversed ? getItemCount() - 1 - index : index);
    }

    @Override
    public void setTapNavs(boolean enable) {
        tapNavs = enable;
    }

    @Override
    public boolean isReversed() {
        return reversed;
    }

    /**
     * A tap in the outer thirds turns the page where tap navigation is on.
     *
     * @return whether the tap was taken
     */
    public boolean onTap(float x) {
        float third = getWidth() / 3f;
        // Example: a width of 300 gives thirds of 100; x = 50 steps -1, x = 250 steps +1, and x =
        // 150 gives 0 and is not taken.
        int step = x < third ? -1 : x > getWidth() - third ? 1 : 0;
        if (!tapNavs || step == 0)
            return false;
        // In a reversed layout later pages lie to the left, so the step is negated. A tap beyond
        // the first or last page is still taken but does not move.
        int position = getCurrentPosition() + (reversed ? -step : step);
        if (position >= 0 && position < getItemCount())
            scrollToPosition(position);
        return true;
    }

    @Override
    public void setOnOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
        // Detaching removes the old decor's touch listener and resets its translation before the
        // new decor claims the view.
        if (decor != null)
            decor.detach();
        decor = new OverScrollDecor(new IOverScrollDecoratorAdapter() {
            @Override
            public View getView() {
                return StandardReader.this;
            }

            @Override
            public boolean isInAbsoluteStart() {
                return vertical ? !canScrollVertically(-1) : !canScrollHorizontally(-1);
            }

            @Override
            public boolean isInAbsoluteEnd() {
                return vertical ? !canScrollVertically(1) : !canScrollHorizontally(1);
            }
        }, vertical);
        decor.setOverScrollUpdateListener((decor, state, offset) -> lastOffset = offset);
        decor.setOverScrollStateListener((decor, oldState, newState) -> {
            // On leaving idle the new state names the side; otherwise the old one does. A release
            // goes drag to bounce back (completed or cancelled), then bounce back to idle, which
            // reports nothing. A drag that comes back past its start goes straight from drag to
            // idle and is reported as cancelled.
            int side = oldState == IOverScrollState.STATE_IDLE ? newState : oldState;
            int where = side == IOverScrollState.STATE_DRAG_START_SIDE ? (vertical ? KeyUtils.TOP : KeyUtils.LEFT) : (vertical ? KeyUtils.BOTTOM : KeyUtils.RIGHT);
            if (oldState == IOverScrollState.STATE_IDLE) {
                overScrollListener.onOverScrollStarted(where);
            } else if (newState == IOverScrollState.STATE_BOUNCE_BACK && Math.abs(lastOffset) > (vertical ? getHeight() : getWidth()) / 5f) {
                overScrollListener.onOverScrolled(where);
            } else if (oldState != IOverScrollState.STATE_BOUNCE_BACK) {
                overScrollListener.onOverScrollCancelled(where);
            }
        });
    }
}
