/*
 * Callback asked to load more items into a recycler list.
 */
package com.ixvavan.manga.base.interfaces.event;

public interface RecyclerLoadListener {
    void onLoadMore();
}
