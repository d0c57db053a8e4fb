package com.ixvavan.manga.base.interfaces.overscroll;

import android.view.View;

/**
 * Tells the over-scroll effect when its view sits at either end of scrolling.
 */
public interface IOverScrollDecoratorAdapter {

    View getView();

    /**
     * @return Whether the view can't scroll back more and is at its absolute start.
     */
    boolean isInAbsoluteStart();

    /**
     * @return Whether the view can't scroll forward anymore and is at its absolute end.
     */
    boolean isInAbsoluteEnd();

}
