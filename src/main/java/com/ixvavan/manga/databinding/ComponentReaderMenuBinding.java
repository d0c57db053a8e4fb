/*
 * Connects the reader menu layout to a ComponentReaderView: it looks up the layout's views once,
 * and each of six clickable icons forwards its click to that view's onClick. A long of dirty bits,
 * guarded by synchronizing on the binding, records what must be reapplied. setView and
 * invalidateAll set bits and request a rebind, and executeBindings clears them and attaches the
 * click listeners when the invalidate bit is set. Instances come from the static inflate and bind
 * methods, which check the root tag before constructing.
 */
package com.ixvavan.manga.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.view.text.SingleLineTextView;
import com.ixvavan.manga.base.custom.view.widget.ComponentReaderView;
import com.ixvavan.manga.base.custom.view.widget.CustomProgress;

public class ComponentReaderMenuBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id take slots 7 to 11 of the bindings array; slots 0 to 6 are the views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reader_top_panel, 7);
        sViewsWithIds.put(R.id.reader_chapter_title, 8);
        sViewsWithIds.put(R.id.reader_page_progress, 9);
        sViewsWithIds.put(R.id.reader_bottom_panel, 10);
        sViewsWithIds.put(R.id.reader_page_progress_text, 11);
    }

    /**
     * Bit 0x1 marks a changed view variable and bit 0x2 marks a full invalidation; starting at -1
     * leaves every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView readerBack;
    @NonNull
    public final LinearLayout readerBottomPanel;
    @NonNull
    public final SingleLineTextView readerChapterTitle;
    @NonNull
    public final ImageView readerExtra;
    @NonNull
    public final ImageView readerNextChapter;
    @NonNull
    public final CustomProgress readerPageProgress;
    @NonNull
    public final SingleLineTextView readerPageProgressText;
    @NonNull
    public final ImageView readerPreviewPages;
    @NonNull
    public final ImageView readerPreviousChapter;
    @NonNull
    public final ImageView readerSettings;
    @NonNull
    public final LinearLayout readerTopPanel;
    /**
     * Read at click time rather than captured by the listeners, so replacing it with setView needs
     * no new listeners.
     */
    @Nullable
    private ComponentReaderView mView;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: ids 1 to 6
     * belong to back, extra, settings, previous chapter, preview pages and next chapter, in that
     * order.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ComponentReaderMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover every index used, 0 through 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tags after mapping drops the markers used to find these views, leaving
        // setRootTag to tie the root to this binding.
        this.mboundView0.setTag(null);
        this.readerBack = (ImageView) bindings[1];
        this.readerBack.setTag(null);
        this.readerBottomPanel = (LinearLayout) bindings[10];
        this.readerChapterTitle = (SingleLineTextView) bindings[8];
        this.readerExtra = (ImageView) bindings[2];
        this.readerExtra.setTag(null);
        this.readerNextChapter = (ImageView) bindings[6];
        this.readerNextChapter.setTag(null);
        this.readerPageProgress = (CustomProgress) bindings[9];
        this.readerPageProgressText = (SingleLineTextView) bindings[11];
        this.readerPreviewPages = (ImageView) bindings[5];
        this.readerPreviewPages.setTag(null);
        this.readerPreviousChapter = (ImageView) bindings[4];
        this.readerPreviousChapter.setTag(null);
        this.readerSettings = (ImageView) bindings[3];
        this.readerSettings.setTag(null);
        this.readerTopPanel = (LinearLayout) bindings[7];
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        // Sets the invalidate bit so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment discards a pending 0x1 bit, which is harmless because
            // executeBindings does no work for that bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.view == variableId) {
            setView((ComponentReaderView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view, marks bit 0x1, notifies observers of BR.view and schedules a rebind;
     * listeners already attached reach the new view on their next click.
     */
    public void setView(@Nullable ComponentReaderView View) {
        this.mView = View;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Nullable
    public ComponentReaderView getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change made during this pass sets fresh bits
        // and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ComponentReaderView mView = this.mView;
        // Only the invalidate bit reattaches listeners; a setView change alone does nothing here
        // because the callbacks read mView when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.readerBack.setOnClickListener(mCallback3);
            this.readerExtra.setOnClickListener(mCallback4);
            this.readerNextChapter.setOnClickListener(mCallback8);
            this.readerPreviewPages.setOnClickListener(mCallback7);
            this.readerPreviousChapter.setOnClickListener(mCallback6);
            this.readerSettings.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every case does the same thing: it reads mView once into a local, so a concurrent
        // setView cannot null it between the check and the call, then forwards the clicked View,
        // so onClick must tell the six buttons apart by that argument. A click while no view is
        // set is dropped.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ComponentReaderView view = mView;
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ComponentReaderView view = mView;
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ComponentReaderView view = mView;
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ComponentReaderView view = mView;
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ComponentReaderView view = mView;
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ComponentReaderView view = mView;
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ComponentReaderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentReaderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot straight through, so the caller decides whether the
        // inflated layout joins the parent.
        return DataBindingUtil.<ComponentReaderMenuBinding>inflate(inflater, com.ixvavan.manga.R.layout.component_reader_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ComponentReaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentReaderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root.
        return bind(inflater.inflate(com.ixvavan.manga.R.layout.component_reader_menu, null, false), bindingComponent);
    }

    @NonNull
    public static ComponentReaderMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentReaderMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any tag other than this layout's marker throws a RuntimeException that
        // names the tag found.
        if (!"layout/component_reader_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComponentReaderMenuBinding(bindingComponent, view);
    }
}
