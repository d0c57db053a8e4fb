/*
 * Binds the widget_selector layout to a Manga model and a ComponentSelectorView. Each setter
 * records a bit in mDirtyFlags and requests a rebind. executeBindings later clears the flags under
 * the lock and pushes the model's cover image URL and name into the image and text views. A click
 * on the download view goes through mCallback1 to _internalCallbackOnClick, which forwards it to
 * whatever view is set at click time; instances come from the inflate and bind factories, which
 * all end in the constructor.
 */
package com.ixvavan.manga.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.view.widget.ComponentSelectorView;
import com.ixvavan.manga.model.entity.Manga;

public class WidgetSelectorBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Binding indexes 4 and 5 are located by view id rather than by binding tag, so the
        // constructor leaves their tags untouched, unlike indexes 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selector_download_count, 4);
        sViewsWithIds.put(R.id.selector_download_limit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ixvavan.manga.base.custom.view.container.AspectImageView mboundView1;
    @NonNull
    private final com.ixvavan.manga.base.custom.view.text.SingleLineTextView mboundView2;
    @NonNull
    public final com.ixvavan.manga.base.custom.view.text.SingleLineTextView selectorDownload;
    @NonNull
    public final com.ixvavan.manga.base.custom.view.text.SingleLineTextView selectorDownloadCount;
    @NonNull
    public final com.ixvavan.manga.base.custom.view.text.SingleLineTextView selectorDownloadLimit;
    // variables
    @Nullable
    private ComponentSelectorView mView;
    @Nullable
    private Manga mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WidgetSelectorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 6 sizes the returned array for indexes 0 to 5; each cast below assumes the
        // layout places that view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixvavan.manga.base.custom.view.container.AspectImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ixvavan.manga.base.custom.view.text.SingleLineTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.selectorDownload = (com.ixvavan.manga.base.custom.view.text.SingleLineTextView) bindings[3];
        this.selectorDownload.setTag(null);
        this.selectorDownloadCount = (com.ixvavan.manga.base.custom.view.text.SingleLineTextView) bindings[4];
        this.selectorDownloadLimit = (com.ixvavan.manga.base.custom.view.text.SingleLineTextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Starts with the full-refresh flag so the first executeBindings attaches the click
        // listener and sets image and name even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone is enough: both masks tested in
                // executeBindings include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows it was not handled.
        if (BR.view == variableId) {
            // A value of another type here throws ClassCastException; null is accepted and stored.
            setView((ComponentSelectorView) variable);
        }
        else if (BR.model == variableId) {
            setModel((Manga) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable ComponentSelectorView View) {
        this.mView = View;
        synchronized(this) {
            // Flag 0x1 alone triggers no view update in executeBindings, because clicks read mView
            // when they happen; the rebind only does work if other flags are pending too.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public ComponentSelectorView getView() {
        return mView;
    }
    public void setModel(@Nullable Manga Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x2 falls inside the 0x6 mask, so the next executeBindings reloads the cover
            // image and the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public Manga getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered by this binding, so field changes never mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a setter that runs during this
            // update marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMangaCoverImageUrl = null;
        com.ixvavan.manga.base.custom.view.widget.ComponentSelectorView view = mView;
        java.lang.String modelMangaName = null;
        com.ixvavan.manga.model.entity.Manga model = mModel;

        // The 0x6 mask is true for a model change (0x2) or a full refresh (0x4); with a null model
        // both locals stay null, so setModel(null) passes null to the image loader and blanks the
        // name.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model.manga_cover_image_url
                modelMangaCoverImageUrl = model.getManga_cover_image_url();
                // read model.manga_name
                modelMangaName = model.getManga_name();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.ixvavan.manga.presenter.CommonPresenter.bindLoadImage(this.mboundView1, modelMangaCoverImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelMangaName);
        }
        // Only a full invalidation sets the listener, so it is not reattached on later model or
        // view changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.selectorDownload.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixvavan.manga.base.custom.view.widget.ComponentSelectorView view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;
        // Clicks that arrive before setView, or after setView(null), are dropped; sourceId is not
        // checked because mCallback1 is the only callback.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static WidgetSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (WidgetSelectorBinding)android.databinding.DataBindingUtil.<WidgetSelectorBinding>inflate(inflater, R.layout.widget_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WidgetSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds, whereas the overload above lets
        // DataBindingUtil attach the result to root when asked.
        return bind(inflater.inflate(R.layout.widget_selector, null, false), bindingComponent);
    }
    @NonNull
    public static WidgetSelectorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetSelectorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only roots inflated from widget_selector carry this tag, so binding any other view fails
        // here before the constructor casts its children.
        if (!"layout/widget_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetSelectorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
