/*
 * RecyclerView that records whether a scroll listener has been added since the last clear, which
 * callers can query through hasOnScrollListener. Its save and restore overrides only pass through
 * to RecyclerView.
 */
package com.ixvavan.manga.base.custom.recycler;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose state can be saved and restored by its fragment, and which tells whether a
 * scroll listener is attached.
 */
public class StatefulRecyclerView extends RecyclerView {

    /**
     * Set by any add and reset only by clearOnScrollListeners; removeOnScrollListener is not
     * overridden, so removing listeners one by one leaves it true.
     */
    private boolean hasOnScrollListener;

    public StatefulRecyclerView(Context context) {
        super(context);
    }

    public StatefulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addOnScrollListener(OnScrollListener listener) {
        super.addOnScrollListener(listener);
        hasOnScrollListener = true;
    }

    @Override
    public void clearOnScrollListeners() {
        super.clearOnScrollListeners();
        hasOnScrollListener = false;
    }

    public boolean hasOnScrollListener() {
        return hasOnScrollListener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
