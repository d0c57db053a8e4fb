/*
 * Shows a splash screen while the app version is checked, then moves on to either the main screen
 * or the update screen. On each resume it starts UserProfileService for an authenticated user and
 * asks SplashPresenter for the version; this activity is passed to that presenter and itself
 * implements the Retrofit callback for Version. Every outcome (success, empty body, error response
 * or failure) ends in either UpdateActivity or updateUI, which sets up analytics and ads and hands
 * any redirect id from the launching intent on to MainActivity.
 */
package com.ixvavan.manga.view.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.model.entity.Version;
import com.ixvavan.manga.presenter.activity.SplashPresenter;
import com.ixvavan.manga.service.UserProfileService;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends ActivityBase<Version, SplashPresenter> implements retrofit2.Callback<Version> {

    @BindView(R.id.splash_description) TextView mFooter;
    @BindView(R.id.progressBar) ProgressBar mProgress;

    /**
     * Redirect id copied from the launching intent; 0 means no redirect, both when the extra is
     * absent and when getIntExtra falls back to its default.
     */
    @IdRes
    private int mRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setTransparentStatusBarWithColor();
        ButterKnife.bind(this);
        mPresenter =  new SplashPresenter<>(getApplicationContext(), this);
        Intent current = this.getIntent();
        if(current.hasExtra(KeyUtils.arg_redirect)) {
            mRedirect = current.getIntExtra(KeyUtils.arg_redirect, 0);
        }
        mFooter.setText(getString(R.string.app_splash_description));
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The profile service is started only for an authenticated user, and before the version
        // request, so it runs whichever screen follows.
        if(getTypePresenter().getPrefs().isAuthenticated()) {
            Intent intent = new Intent(this, UserProfileService.class);
            startService(intent);
        }
        // Passing the lifecycle lets the presenter tie the request to this activity; the reply
        // arrives through onResponse or onFailure.
        getTypePresenter().requestData(KeyUtils.REQUEST_CHECK_APP_VERSION, getLifecycle());
    }

    @Override
    protected void onActivityReady() {
        getTypePresenter().checkSync(getAppContext());
    }

    @Override
    protected void updateUI() {
        // Init firebase provider
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

        // Init ad service
        MobileAds.initialize(this, getString(R.string.app_ad_id));

        // Track app usage
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

        // Start new activity
        Intent intent = new Intent(this, MainActivity.class);
        // The redirect is forwarded only when one was given, so MainActivity receives no extra at
        // all in the default case.
        if(mRedirect != 0) {
            intent.putExtra(KeyUtils.arg_redirect, mRedirect);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void onResponse(@NonNull Call<Version> call, @NonNull Response<Version> response) {
        // A reply that arrives after the activity has gone is ignored, so no screen is started
        // from a dead activity.
        if(isAlive()) {
            if (response.isSuccessful()) {
                Version model = response.body();
                if (model != null) {
                    // The reported version decides the path: for example 6 opens UpdateActivity
                    // and finishes, while 5 or less continues to MainActivity through updateUI.
                    if (model.getVersion() > 5L) {
                        Intent intent = new Intent(this, UpdateActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        updateUI();
                    }
                } else {
                    // A successful reply with no body is logged and treated like an old version,
                    // so startup is not blocked.
                    Log.e(toString(), ErrorUtils.getError(response).toString());
                    updateUI();
                }
            } else {
                Log.e(toString(), ErrorUtils.getError(response).toString());
                updateUI();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Version> call, @NonNull Throwable throwable) {
        // A network failure is printed and startup still continues, so being offline never keeps
        // the user on the splash.
        if(isAlive()) {
            throwable.printStackTrace();
            updateUI();
        }
    }
}
