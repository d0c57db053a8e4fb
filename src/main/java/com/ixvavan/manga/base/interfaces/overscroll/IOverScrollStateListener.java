package com.ixvavan.manga.base.interfaces.overscroll;

/**
 * Called on each state transition, with both the previous and the new IOverScrollState value.
 */
public interface IOverScrollStateListener {

    /**
     * @param decor    Instance of {@link IOverScrollDecor} calling this method.
     * @param oldState Previous state of over-scroll, one of the {@link IOverScrollState} constants.
     * @param newState Up-to-date state of over-scroll, one of the {@link IOverScrollState} constants.
     */
    void onOverScrollStateChange(IOverScrollDecor decor,
                                 int oldState, int newState);

}
