/*
 * Supplies the two pages of a manga's detail screen, a detail page and a chapter-list page, with
 * tab titles read from a string array. Call setBundle before pages are built, because each new
 * page gets whatever bundle is held then.
 */
package com.ixvavan.manga.adapter.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.base.custom.pager.BaseStatePageAdapter;
import com.ixvavan.manga.view.fragment.detail.MangaChapterFragment;
import com.ixvavan.manga.view.fragment.detail.MangaDetailFragment;

public class DetailAdapter extends BaseStatePageAdapter {

    /**
     * Arguments passed unchanged to each page's newInstance. It stays null until setBundle is
     * called.
     */
    private Bundle bundle;

    public DetailAdapter(FragmentManager fm, Context context) {
        super(fm, context);

        mTitles = context.getResources().getStringArray(R.array.manga_details_titles);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentBase fragment = null;
        // Position 0 gives the detail page and position 1 the chapter page. Any other position
        // returns null.
        switch (position) {
            case 0:
                fragment = MangaDetailFragment.newInstance(bundle);
                break;
            case 1:
                fragment = MangaChapterFragment.newInstance(bundle);
                break;
        }
        return fragment;
    }
}
