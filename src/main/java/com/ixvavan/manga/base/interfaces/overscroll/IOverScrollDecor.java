/*
 * Contract for an over-scroll decoration on a view that accepts update and state listeners,
 * reports its current state and can detach.
 */
package com.ixvavan.manga.base.interfaces.overscroll;

import android.view.View;

public interface IOverScrollDecor {

    View getView();

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
    void setOverScrollStateListener(IOverScrollStateListener listener);

    int getCurrentState();

    void detach();

}
