/*
 * Callback for the stages of an over-scroll at a KeyUtils.OverScrollType position: started,
 * reached, flinging with a vertical velocity, and cancelled.
 */
package com.ixvavan.manga.base.interfaces.event;

import com.ixvavan.manga.util.KeyUtils;

public interface OverScrollListener {

    void onOverScrollStarted(@KeyUtils.OverScrollType int where);
    void onOverScrolled(@KeyUtils.OverScrollType int where);
    void onOverScrollFlying(@KeyUtils.OverScrollType int where, float velocityY);
    void onOverScrollCancelled(@KeyUtils.OverScrollType int where);

}
