/*
 * Shows a list of manga in one fragment, built either from a list passed in the intent or from
 * genre filter arguments. onCreate sets the layout and toolbar and creates the presenter.
 * onActivityReady reads the extras and picks a title and a fragment, then updateUI puts that
 * fragment into content_frame.
 */
package com.ixvavan.manga.view.activity.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.fragment.list.BrowseListFragment;
import com.ixvavan.manga.view.fragment.list.ListFragment;

import java.util.List;

public class BrowseActivity
    extends ActivityBase<MangaBase, BasePresenter>
{
    @BindView(R.id.toolbar)         Toolbar toolbar;

    private List<MangaBase> browseList;
    private String title;

    private String include_genres;
    private String exclude_genres;
    private String sort;
    private String state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        mPresenter = new BasePresenter<>(this, null);
    }

    @Override
    protected void onActivityReady() {
        // Any of these extras may be absent, and then its field stays null.
        if(getIntent()!=null)
        {
            title = getIntent().getStringExtra(KeyUtils.key_navigation_title);
            browseList = getIntent().getParcelableArrayListExtra(KeyUtils.arg_manga);
            include_genres = getIntent().getStringExtra(KeyUtils.arg_genre_include_ids);
            exclude_genres = getIntent().getStringExtra(KeyUtils.arg_genre_exclude_ids);
            sort = getIntent().getStringExtra(KeyUtils.arg_genre_sort);
            state = getIntent().getStringExtra(KeyUtils.arg_genre_state);
        }

        // An explicit title wins. Otherwise a single genre id such as "12" is titled with that
        // genre's name, while a list such as "3,7" keeps the default title.
        if(title!=null)
            setTitle(title);
        else if(include_genres!=null && !include_genres.contains(","))/*, SINGLE GENRE ID: USE ITS NAME AS TITLE*/
        {
            setTitle(getTypePresenter().getGenreName(include_genres));
        }

        // A passed list takes priority: when it is present, the genre, sort and state arguments
        // are read but not used.
        if(browseList==null)
        {
            mFragment = ListFragment.newInstance(KeyUtils.TYPE_FILTER,
                    include_genres,exclude_genres,sort,state);
        }
        else
            mFragment = BrowseListFragment.newInstance(browseList);
        updateUI();
    }

    @Override
    protected void updateUI() {
        if(mFragment!=null)
        {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace, not add, so a second updateUI swaps the fragment instead of stacking
            // another one, and the fragment's TAG names it in the manager.
            ft.replace(R.id.content_frame,mFragment,mFragment.TAG);
            ft.commit();
        }
    }
}
