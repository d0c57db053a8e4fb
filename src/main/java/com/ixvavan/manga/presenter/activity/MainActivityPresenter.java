/*
 * Ties CommonPresenter to raw ResponseBody results and adds no behaviour of its own.
 */
package com.ixvavan.manga.presenter.activity;

import android.content.Context;

import com.ixvavan.manga.presenter.CommonPresenter;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public class MainActivityPresenter extends CommonPresenter<ResponseBody> {

	public MainActivityPresenter(Context context, Callback<ResponseBody> callback) {
		super(context, callback);
	}

}
