package com.ixvavan.manga.view.activity.index;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.fragment.SearchPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;
import com.ixvavan.manga.view.fragment.index.SearchBaseFragment;
import com.ixvavan.manga.view.fragment.list.ListFragment;

/**
 * Hosts the search screen and keeps one fragment in content_frame at a time: SEARCH_BASE shows
 * SearchBaseFragment and SEARCH_RESULTS shows a ListFragment built from the current query text.
 */
public class SearchActivity extends ActivityBase<Container<MangaBase>, SearchPresenter> implements TextView.OnEditorActionListener {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.search_editText) EditText mSearchText;
    @BindView(R.id.search_erase) ImageView mSearchErase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mPresenter = new SearchPresenter(this, null);
    }

    @Override
    public void onBackPressed() {
        if (mSearchText.hasFocus()) {
            mSearchText.clearFocus();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityReady() {
        mSearchText.setOnEditorActionListener(this);
        // Focus is dropped so the search box does not start focused, and updateUI then puts the
        // SEARCH_BASE fragment in place.
        mSearchText.clearFocus();
        updateUI();
    }

    /**
     * Update UI
     */
    @Override
    protected void updateUI() {
        onNavigate(KeyUtils.SEARCH_BASE);
    }


    /**
     * A type other than SEARCH_BASE or SEARCH_RESULTS leaves mFragment unchanged, and whatever
     * fragment it already holds is committed again.
     */
    private void onNavigate(@KeyUtils.SearchType int type) {
        switch (type) {
            case KeyUtils.SEARCH_BASE:
                mFragment = SearchBaseFragment.newInstance();
                break;
            case KeyUtils.SEARCH_RESULTS:
                mFragment = ListFragment.newInstance(KeyUtils.TYPE_SEARCH, mSearchText.getText().toString());
                break;
        }
        if(mFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment is replaced rather than added, so content_frame never stacks results.
            // The tag set here is what onErase compares against.
            fragmentTransaction.replace(R.id.content_frame, mFragment, mFragment.TAG);
            fragmentTransaction.commit();
        }
    }

    @OnClick(R.id.search_erase)
    public void onErase() {
        mSearchText.setText("");
        mSearchText.clearFocus();
        ToolUtils.hideKeyboard(this);
        // The tag is compared with the search base's key. When they match, no new fragment is
        // committed, so erasing while that screen is showing does not rebuild it.
        if(mFragment != null && ! mFragment.TAG.equals(KeyUtils.keys_search_types[KeyUtils.SEARCH_BASE])) {
            onNavigate(KeyUtils.SEARCH_BASE);
        }
    }

    /**
     * Every editor action runs the search, whatever actionId is and even when the text is empty.
     * Returning true consumes the action.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        onNavigate(KeyUtils.SEARCH_RESULTS);
        ToolUtils.hideKeyboard(this);
        return true;
    }
}
