package com.ixvavan.manga.base.interfaces.overscroll;

/**
 * Over-scroll state values passed as oldState and newState to IOverScrollStateListener; they must
 * stay distinct so listeners can tell them apart.
 */
public interface IOverScrollState {

    /**
     * In this state, there is no over-scroll happening.
     */
    int STATE_IDLE = 0;

    /**
     * In this state, the scroll is pulled from the start side (e.g. top edge or left edge). This
     * includes the state where the fling is applied to over-scroll.
     */
    int STATE_DRAG_START_SIDE = 1;

    /**
     * In this state, the scroll is pulled from the end side (e.g. bottom edge or right edge). This
     * includes the state where the fling is applied to over-scroll.
     */
    int STATE_DRAG_END_SIDE = 2;

    /**
     * In this state, the over-scroll is animating back to idle state (identity matrix).
     */
    int STATE_BOUNCE_BACK = 3;
}
