package com.ixvavan.manga.view.activity.index;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.view.fragment.index.LoginFragment;
import com.ixvavan.manga.view.fragment.index.RegisterFragment;

/**
 * Hosts the e-mail login (auth type 9) or registration (auth type 17) for the e-mail that
 * MultiAuthActivity checked.
 */
public class AuthActivity extends ActivityBase<Void, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        setSupportActionBar(findViewById(R.id.toolbar));
        mPresenter = new BasePresenter<>(this, null);
    }

    @Override
    protected void onActivityReady() {
        String email = getIntent().getStringExtra("arg_email");
        switch (getIntent().getIntExtra("arg_auth_type", 9)) {
            case 9:
                mFragment = LoginFragment.newInstance(email);
                break;
            case 17:
                mFragment = RegisterFragment.newInstance(email);
                break;
        }
        updateUI();
    }

    @Override
    protected void updateUI() {
        if (mFragment != null) {
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.replace(R.id.content_frame, mFragment, mFragment.TAG);
            fm.commit();
        }
    }
}
