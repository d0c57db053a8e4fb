package com.ixvavan.manga.base.custom.pager;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * State pager with one page per title; subclasses fill mTitles and build the pages.
 */
public abstract class BaseStatePageAdapter extends FragmentStatePagerAdapter {

    protected String[] mTitles;

    public BaseStatePageAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
