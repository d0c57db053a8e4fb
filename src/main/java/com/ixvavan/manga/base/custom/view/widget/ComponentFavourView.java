/*
 * Shows a favourite toggle for one manga, built from an inflated data-binding layout whose views
 * ButterKnife binds to this class. A click on the container moves the flipper off its first child,
 * calls the presenter's saveFavourite and sends a favourites sync request built from the
 * presenter's key list. This view is a Retrofit Callback: onResponse and onFailure set the star
 * icon or store saveFavourite's result again, and then return the flipper to its first child. Only
 * that first child lets a new click start a request. setModel must be called before a click,
 * because the click and both callbacks read the manga's id.
 */
package com.ixvavan.manga.base.custom.view.widget;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.interfaces.view.CustomView;
import com.ixvavan.manga.databinding.WidgetFavouriteBinding;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.widget.FavourWidgetPresenter;
import com.ixvavan.manga.util.KeyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComponentFavourView extends FrameLayout implements CustomView, Callback<CallbackResponse> {

    /**
     * Inflated in onInit; its root is the view that ButterKnife binds against.
     */
    private WidgetFavouriteBinding binding;
    @BindView(R.id.widget_flipper)
    ViewFlipper mFlipper;
    @BindView(R.id.manga_favourite_state)
    ImageView mFavoriteState;
    /**
     * Holds the last value returned by saveFavourite. On a successful response with a body, true
     * selects the filled star and false the outlined star.
     */
    private boolean favourState;
    private FavourWidgetPresenter mPresenter;
    private Manga manga;
    /**
     * Non-null only while the flipper and the star are bound; onDetachedFromWindow clears it.
     */
    private Unbinder unbinder;

    public ComponentFavourView(Context context) {
        super(context);
        onInit();
    }

    public ComponentFavourView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public ComponentFavourView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComponentFavourView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        onInit();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views inflated from XML are bound here; onAttachedToWindow binds them whenever they are
        // unbound.
        unbinder = ButterKnife.bind(this, binding.getRoot());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null)
            unbinder = ButterKnife.bind(this, binding.getRoot());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The unbinder is null when the views are not bound.
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
    }

    /**
     * Hands this view, the manga and the presenter to the layout binding so its expressions can
     * use them, then redraws and relayouts.
     */
    public void setModel(Manga manga) {
        this.manga = manga;
        binding.setView(this);
        binding.setManga(manga);
        binding.setPresenter(mPresenter);
        invalidate();
        requestLayout();
    }

    @Override
    public void onInit() {
        // The presenter receives this view, which implements the Retrofit Callback methods below.
        mPresenter = new FavourWidgetPresenter(getContext(), this);
        // Attaching to the root makes the inflated layout a child of this FrameLayout.
        binding = WidgetFavouriteBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void onResponse(@NonNull Call<CallbackResponse> call, @NonNull Response<CallbackResponse> response) {
        try {
            if (response.isSuccessful()) {
                CallbackResponse callbackResponse = response.body();
                if (callbackResponse != null) {
                    if (favourState) {
                        mFavoriteState.setImageResource(R.drawable.ic_star_grey_600_36dp);
                    } else {
                        mFavoriteState.setImageResource(R.drawable.ic_star_border_grey_600_36dp);
                    }
                } else {
                    favourState = mPresenter.saveFavourite(manga.getManga_id());
                }

            } else {
                favourState = mPresenter.saveFavourite(manga.getManga_id());
            }
            // This returns to the first child, which lets onParentInvoked start a new request.
            if (mFlipper.getDisplayedChild() != 0)
                mFlipper.showPrevious();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NonNull Call<CallbackResponse> call, @NonNull Throwable t) {
        try {
            if (mFlipper.getDisplayedChild() != 0)
                mFlipper.showPrevious();
            favourState = mPresenter.saveFavourite(manga.getManga_id());
        } catch (Exception p) {
            p.printStackTrace();
        }
        t.printStackTrace();

    }

    @OnClick(R.id.container)
    public void onParentInvoked() {
        if (mFlipper.getDisplayedChild() == 0) {
            mFlipper.showNext();
            Bundle args = mPresenter.getParams();
            favourState = mPresenter.saveFavourite(manga.getManga_id());
            args.putString(KeyUtils.arg_manga_ids, mPresenter.getFavouriteKeys());
            mPresenter.setParams(args);
            mPresenter.requestData(KeyUtils.REQUEST_SYNC_FAVOURITES, null);
        } else {
            Toast.makeText(getContext(), R.string.loading_wait, Toast.LENGTH_SHORT).show();
        }
    }
}
