/*
 * Behaves like CommonPresenter for any result type and can also start DataSyncService from the
 * given App instance.
 */
package com.ixvavan.manga.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvavan.manga.App;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.service.DataSyncService;

import retrofit2.Callback;

public class SplashPresenter<T> extends CommonPresenter<T> {

	public SplashPresenter(Context context, Callback<T> callback) {
		super(context, callback);
	}

	public void checkSync(App app) {
		Intent syncService = new Intent(app, DataSyncService.class);
		// The App is used as the context, so starting the service does not depend on a screen's
		// context.
		app.startService(syncService);
	}
}
