/*
 * Turns touches on the adapter's view into an over-scroll state machine: idle, a drag from the
 * start side, a drag from the end side, and a short bounce back. A move outward while the view can
 * scroll no further that way starts a drag from the previous touch position. Later moves shift the
 * view by half the distance from that point and report the full offset. Lifting or cancelling
 * returns the view to rest. Building a decor replaces any touch listener already on the view.
 */
package com.ixvavan.manga.base.custom.view.container;

import android.view.MotionEvent;
import android.view.View;

import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollDecor;
import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollDecoratorAdapter;
import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollState;
import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollStateListener;
import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollUpdateListener;

/**
 * Over-scroll effect: a drag that goes on past either end of the adapter's view moves the view by
 * half the drag and tells the listeners; on release it bounces back.
 */
public class OverScrollDecor implements IOverScrollDecor, IOverScrollState, View.OnTouchListener {

    private final IOverScrollDecoratorAdapter adapter;
    private final boolean vertical;
    private IOverScrollUpdateListener updateListener;
    private IOverScrollStateListener stateListener;
    private int state = STATE_IDLE;
    /**
     * NaN means no move has been seen since the last up or cancel. ACTION_DOWN is not tracked, so
     * the first move of a gesture only records its position and cannot start a drag.
     */
    private float last = Float.NaN;
    /**
     * Raw position where the current drag began; every offset is measured from it.
     */
    private float start;

    public OverScrollDecor(IOverScrollDecoratorAdapter adapter, boolean vertical) {
        this.adapter = adapter;
        this.vertical = vertical;
        adapter.getView().setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw positions, since the view itself moves under the finger.
        float position = vertical ? event.getRawY() : event.getRawX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE && !Float.isNaN(last)) {
                    // A move toward larger coordinates (down or right) while at the absolute start
                    // pulls the content past its start edge; the end side is the mirror case.
                    if (position > last && adapter.isInAbsoluteStart()) {
                        start = last;
                        setState(STATE_DRAG_START_SIDE);
                    } else if (position < last && adapter.isInAbsoluteEnd()) {
                        start = last;
                        setState(STATE_DRAG_END_SIDE);
                    }
                }
                last = position;
                if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
                    float offset = position - start;
                    // When the finger comes back past the start, the drag ends: the offset clamps
                    // to 0 and the state goes idle. Example: a start-side drag begun at 100 gives
                    // offset 60 and translation 30 at 160; at 90 the offset is -10, which clamps
                    // to 0.
                    if (state == STATE_DRAG_START_SIDE ? offset <= 0 : offset >= 0) {
                        offset = 0;
                        setState(STATE_IDLE);
                    }
                    translate(offset / 2);
                    if (updateListener != null)
                        updateListener.onOverScrollUpdate(this, state, offset);
                    // Returning true during a drag keeps the view's own touch handling from
                    // scrolling it; false hands the move back.
                    return state != STATE_IDLE;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                last = Float.NaN;
                if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
                    // Bounce back is reported as its own state before idle, so listeners can tell
                    // a release from a drag that came back to zero. The view returns to 0 at once,
                    // with no animation.
                    setState(STATE_BOUNCE_BACK);
                    translate(0);
                    setState(STATE_IDLE);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void translate(float offset) {
        if (vertical)
            getView().setTranslationY(offset);
        else
            getView().setTranslationX(offset);
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        if (stateListener != null)
            stateListener.onOverScrollStateChange(this, oldState, newState);
    }

    @Override
    public View getView() {
        return adapter.getView();
    }

    @Override
    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void setOverScrollStateListener(IOverScrollStateListener listener) {
        stateListener = listener;
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    @Override
    public void detach() {
        getView().setOnTouchListener(null);
        // Resets the translation so a view detached mid-drag is not left shifted; state and last
        // are left as they are.
        translate(0);
    }
}
