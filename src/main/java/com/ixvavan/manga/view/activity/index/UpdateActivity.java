/*
 * Full-screen update prompt with one download card that opens a URI taken from the string
 * resources through an ACTION_VIEW intent. It holds no data, so updateUI does nothing and the card
 * click is its only action.
 */
package com.ixvavan.manga.view.activity.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.presenter.base.BasePresenter;

public class UpdateActivity extends ActivityBase<Void, BasePresenter> implements View.OnClickListener{

    @BindView(R.id.action_download) CardView action_download;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because Android rejects requestWindowFeature once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        // A plain BasePresenter with no listener is enough, since this screen loads nothing.
        mPresenter = new BasePresenter<>(this, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityReady() {
        updateUI();
    }

    @Override
    protected void updateUI() {

    }

    @OnClick(R.id.action_download)
    @Override
    public void onClick(View view) {
        // Only the download card is handled; any other view id that reaches this listener does
        // nothing.
        switch (view.getId()) {
            case R.id.action_download:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.update_uri)));
                startActivity(browserIntent);
                break;
        }
    }
}
