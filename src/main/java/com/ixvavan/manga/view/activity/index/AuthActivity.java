/*
 * Shows either the login or the registration form for one e-mail address inside a generic
 * single-pane layout. The intent's auth type picks the fragment, the e-mail extra is handed to it,
 * and updateUI puts the chosen fragment into content_frame.
 */
package com.ixvavan.manga.view.activity.index;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.fragment.index.LoginFragment;
import com.ixvavan.manga.view.fragment.index.RegisterFragment;

/**
 * Hosts the e-mail login (REQUEST_OAUTH) or registration (REQUEST_REGISTER_EMAIL) for the e-mail
 * that MultiAuthActivity checked.
 */
public class AuthActivity extends ActivityBase<Void, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        // The layout must be set first, because the toolbar is looked up inside it.
        setSupportActionBar(findViewById(R.id.toolbar));
        mPresenter = new BasePresenter<>(this, null);
    }

    @Override
    protected void onActivityReady() {
        String email = getIntent().getStringExtra(KeyUtils.arg_email);
        // A missing auth type counts as REQUEST_OAUTH, so an intent carrying only the e-mail opens
        // the login form; any other value leaves mFragment as it was.
        switch (getIntent().getIntExtra(KeyUtils.arg_auth_type, KeyUtils.REQUEST_OAUTH)) {
            case KeyUtils.REQUEST_OAUTH:
                mFragment = LoginFragment.newInstance(email);
                break;
            case KeyUtils.REQUEST_REGISTER_EMAIL:
                mFragment = RegisterFragment.newInstance(email);
                break;
        }
        updateUI();
    }

    @Override
    protected void updateUI() {
        if (mFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, mFragment, mFragment.TAG);
            ft.commit();
        }
    }
}
