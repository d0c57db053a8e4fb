package com.ixvavan.manga.base.custom.activity;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixvavan.manga.App;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.presenter.CommonPresenter;

/**
 * Base activity holding the presenter and the fragment shown in content_frame. T is the payload
 * type of the screen, S its presenter.
 */
public abstract class ActivityBase<T, S extends CommonPresenter> extends AppCompatActivity implements CommonPresenter.AbstractPresenter<S> {

    protected S mPresenter;
    protected FragmentBase mFragment;

    /**
     * Runs once per creation, after onCreate and onRestoreInstanceState and before onResume.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onActivityReady();
    }

    protected abstract void onActivityReady();

    protected abstract void updateUI();

    @Override
    public S getTypePresenter() {
        return mPresenter;
    }

    protected boolean isAlive() {
        return !isFinishing() && getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    protected App getAppContext() {
        return (App) getApplicationContext();
    }

    /**
     * Lays the content under a transparent status bar.
     */
    protected void setTransparentStatusBarWithColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
