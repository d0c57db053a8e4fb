/*
 * Hosts ProfileFragment in the generic content frame. onCreate sets the layout, the toolbar and a
 * presenter with no model, then onActivityReady creates the fragment and runs updateUI to place
 * it.
 */
package com.ixvavan.manga.view.activity.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.view.fragment.detail.ProfileFragment;

/**
 * Hosts the signed-in user's profile.
 */
public class ProfileActivity extends ActivityBase<Void, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        setSupportActionBar(findViewById(R.id.toolbar));
        mPresenter = new BasePresenter<>(this, null);
    }

    @Override
    protected void onActivityReady() {
        mFragment = ProfileFragment.newInstance();
        updateUI();
    }

    @Override
    protected void updateUI() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever sits in content_frame and adds the fragment under its TAG.
        ft.replace(R.id.content_frame, mFragment, mFragment.TAG);
        // commit is asynchronous, so the fragment attaches when the main thread next runs the
        // transaction.
        ft.commit();
    }
}
