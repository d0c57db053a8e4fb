package com.google.android.gms.ads;

// Stand-in for AdMob's AdListener: the ad events, each doing nothing unless overridden.
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
