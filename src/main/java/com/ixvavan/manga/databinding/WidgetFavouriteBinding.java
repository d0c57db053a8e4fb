/*
 * Binds widget_favourite to a Manga and a FavourWidgetPresenter and shows the favourite state as a
 * drawable on one ImageView. Setting the manga (bit 0x1) or the presenter (bit 0x2) requests a
 * rebind. executeBindings then reads the manga id and asks the presenter for the matching
 * Drawable. The ComponentFavourView variable is only stored, and the flipper is exposed as a field
 * that executeBindings does not touch. mDirtyFlags is guarded by synchronizing on this and carries
 * pending bits from the setters to the binding pass.
 */
package com.ixvavan.manga.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.view.widget.ComponentFavourView;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.widget.FavourWidgetPresenter;

/**
 * Binds widget_favourite: the star shows presenter.isFavouriteIcon(manga.manga_id). Clicks are
 * bound by ComponentFavourView's own ButterKnife binding.
 */
public class WidgetFavouriteBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 and 1 come from layout tags, 2 is found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // The index must match the constructor, which casts slot 2 to ViewFlipper.
        sViewsWithIds.put(R.id.widget_flipper, 2);
    }

    /**
     * Holds -1 until invalidateAll sets 0x4. After that, 0x1 marks a new manga and 0x2 a new
     * presenter.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView mangaFavouriteState;
    @NonNull
    public final ViewFlipper widgetFlipper;
    @Nullable
    private ComponentFavourView mView;
    @Nullable
    private Manga mManga;
    @Nullable
    private FavourWidgetPresenter mPresenter;

    public WidgetFavouriteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, indices 0 to 2, as the casts below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.mangaFavouriteState = (ImageView) bindings[1];
        this.mangaFavouriteState.setTag(null);
        this.widgetFlipper = (ViewFlipper) bindings[2];
        setRootTag(root);
        // Runs last so that the first pass finds every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so a full rebind recomputes the icon even when
            // neither variable changed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Three ids are accepted. Any other returns false, and a value of the wrong type fails its
        // cast.
        if (BR.view == variableId) {
            setView((ComponentFavourView) variable);
        } else if (BR.manga == variableId) {
            setManga((Manga) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((FavourWidgetPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The layout reads nothing from the view, so storing it schedules no rebind.
     */
    public void setView(@Nullable ComponentFavourView View) {
        this.mView = View;
    }

    @Nullable
    public ComponentFavourView getView() {
        return mView;
    }

    /**
     * Sets bit 0x1 so that the next pass asks the presenter again with the new manga's id.
     */
    public void setManga(@Nullable Manga Manga) {
        this.mManga = Manga;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.manga);
        super.requestRebind();
    }

    @Nullable
    public Manga getManga() {
        return mManga;
    }

    /**
     * Sets bit 0x2 so that the next pass uses the new presenter for the current manga.
     */
    public void setPresenter(@Nullable FavourWidgetPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public FavourWidgetPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The id defaults to 0, so without a manga the presenter is asked for the icon of id 0.
        long mangaManga_id = 0;
        Drawable presenterIsFavouriteIconMangaManga_id = null;
        Manga manga = mManga;
        FavourWidgetPresenter presenter = mPresenter;

        // Mask 0x7 covers all three bits, so either setter or a full rebind recomputes the icon.
        // For example, calling setManga and then setPresenter before a pass gives flags 0x3, and a
        // single pass reads both.
        if ((dirtyFlags & 0x7L) != 0) {
            if (manga != null) {
                mangaManga_id = manga.getManga_id();
            }
            // Without a presenter the drawable stays null, and the star's image is cleared below.
            if (presenter != null) {
                presenterIsFavouriteIconMangaManga_id = presenter.isFavouriteIcon(mangaManga_id);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The drawable returned by the presenter replaces the star's image as is; null removes
            // it.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mangaFavouriteState, presenterIsFavouriteIconMangaManga_id);
        }
    }

    @NonNull
    public static WidgetFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WidgetFavouriteBinding>inflate(inflater, R.layout.widget_favourite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WidgetFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.widget_favourite, null, false), bindingComponent);
    }

    @NonNull
    public static WidgetFavouriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFavouriteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected with a RuntimeException that
        // shows the tag found.
        if (!"layout/widget_favourite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetFavouriteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): manga
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
