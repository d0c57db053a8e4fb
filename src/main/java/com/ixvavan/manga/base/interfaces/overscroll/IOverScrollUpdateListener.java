/*
 * Callback given the decor, its current state and the offset on each over-scroll update.
 */
package com.ixvavan.manga.base.interfaces.overscroll;

public interface IOverScrollUpdateListener {

    void onOverScrollUpdate(IOverScrollDecor decor,
                            int currentState, float offset);

}
