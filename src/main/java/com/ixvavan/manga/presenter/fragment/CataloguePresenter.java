/*
 * Presenter for catalogue data that adds nothing to CommonPresenter and only passes the context
 * and callback through.
 */
package com.ixvavan.manga.presenter.fragment;

import android.content.Context;

import com.ixvavan.manga.model.entity.CatalogueContainer;
import com.ixvavan.manga.presenter.CommonPresenter;

import retrofit2.Callback;

public class CataloguePresenter extends CommonPresenter<CatalogueContainer>
{
    public CataloguePresenter(Context context, Callback<CatalogueContainer> callback)
    {
        super(context, callback);
    }
}
