/*
 * Fills the shared text layout with a fixed string resource. onCreate sets the layout, the toolbar
 * and a presenter with no model, then onActivityReady runs updateUI, which DisclaimerActivity
 * overrides to show other text.
 */
package com.ixvavan.manga.view.activity.detail;

import android.os.Bundle;
import android.widget.TextView;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.presenter.base.BasePresenter;

/**
 * Shows the static about text.
 */
public class AboutActivity extends ActivityBase<Void, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The model type is Void, so the presenter gets null in place of a data source.
        mPresenter = new BasePresenter<>(this, null);
    }

    @Override
    protected void onActivityReady() {
        updateUI();
    }

    @Override
    protected void updateUI() {
        ((TextView) findViewById(R.id.text_content)).setText(R.string.text_about);
    }
}
