/*
 * Contract for a paged reader view that inherits CustomView's onInit. Callers register page-change
 * and over-scroll listeners, apply reversal, tap navigation and a KeyUtils.ReadMode in one call,
 * and scroll to an index while passing whether the order is reversed.
 */
package com.ixvavan.manga.base.interfaces.view;

import com.ixvavan.manga.base.custom.recycler.RecyclerViewPager;
import com.ixvavan.manga.base.interfaces.event.OverScrollListener;
import com.ixvavan.manga.util.KeyUtils;

public interface IStandardReader extends CustomView {
    void addOnPageChangedListener(RecyclerViewPager.OnPageChangedListener listener);
    void setOnOverScrollListener(OverScrollListener overScrollListener);
    void applyConfig(boolean reversed, boolean tapNavs, @KeyUtils.ReadMode int readMode);
    int getItemCount();
    void scrollToPosition(int index, boolean isReversed);
    void setTapNavs(boolean enable);
    boolean isReversed();
}
