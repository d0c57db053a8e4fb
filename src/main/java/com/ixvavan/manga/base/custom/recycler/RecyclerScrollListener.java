package com.ixvavan.manga.base.custom.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvavan.manga.base.interfaces.event.RecyclerLoadListener;

/**
 * Pages a list: when the last row comes into view, the page goes up, the offset moves to the item
 * count and the listener loads more. The next load waits until the list has grown, so an empty
 * last page stops paging.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private GridLayoutManager mLayoutManager;
    private RecyclerLoadListener mLoadListener;
    private int mCurrentPage;
    private int mCurrentOffSet;
    private int mLoadedCount;

    public void initListener(GridLayoutManager layoutManager, RecyclerLoadListener loadListener) {
        mLayoutManager = layoutManager;
        mLoadListener = loadListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = mLayoutManager.getItemCount();
        if (itemCount > mLoadedCount
                && mLayoutManager.findLastVisibleItemPosition() + mLayoutManager.getSpanCount() >= itemCount) {
            mLoadedCount = itemCount;
            mCurrentPage++;
            mCurrentOffSet = itemCount;
            mLoadListener.onLoadMore();
        }
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public int getCurrentOffSet() {
        return mCurrentOffSet;
    }

    public void setCurrentOffSet(int currentOffSet) {
        mCurrentOffSet = currentOffSet;
    }

    /**
     * Back to the first page.
     */
    public void onRefreshPage() {
        mCurrentPage = 0;
        mCurrentOffSet = 0;
        mLoadedCount = 0;
    }
}
