/*
 * Holds direct references to the chapters screen views, found once from the root, and a
 * ChapterPresenter slot settable through setVariable or setPresenter. It keeps the dirty-bit
 * protocol of a binding, but executeBindings only clears the bits: no view is updated from the
 * presenter. Setting the presenter neither marks anything dirty nor requests a rebind. Instances
 * are built through the static inflate and bind methods, which verify the root tag.
 */
package com.ixvavan.manga.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.view.text.SingleLineTextView;
import com.ixvavan.manga.presenter.fragment.ChapterPresenter;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

public class ContentChaptersBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id take slots 2 to 5; slot 0, the root ProgressLayout, and slot 1 are the
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.manga_bookmark, 2);
        sViewsWithIds.put(R.id.catalog_header_title, 3);
        sViewsWithIds.put(R.id.manga_bookmark_continue, 4);
        sViewsWithIds.put(R.id.manga_bookmark_chapter, 5);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x2; no other
     * method in this class sets a bit.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final SingleLineTextView catalogHeaderTitle;
    @NonNull
    public final LinearLayout mangaBookmark;
    @NonNull
    public final TextView mangaBookmarkChapter;
    @NonNull
    public final SingleLineTextView mangaBookmarkContinue;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final ProgressLayout stateLayoutBase;
    @Nullable
    private ChapterPresenter mPresenter;

    public ContentChaptersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots cover indices 0 through 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.catalogHeaderTitle = (SingleLineTextView) bindings[3];
        this.mangaBookmark = (LinearLayout) bindings[2];
        this.mangaBookmarkChapter = (TextView) bindings[5];
        this.mangaBookmarkContinue = (SingleLineTextView) bindings[4];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The root itself is the ProgressLayout in slot 0.
        this.stateLayoutBase = (ProgressLayout) bindings[0];
        this.stateLayoutBase.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit ever set here, so hasPendingBindings stays true from an
            // invalidation until the next executeBindings.
            mDirtyFlags = 0x2L;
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
        // Any other id returns false.
        if (BR.presenter == variableId) {
            setPresenter((ChapterPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit, notification or rebind follows, so the views never
     * react to a new presenter and getPresenter is how other code reads it back.
     */
    public void setPresenter(@Nullable ChapterPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Nullable
    public ChapterPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags is the whole pass; it is what turns hasPendingBindings
        // false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ContentChaptersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentChaptersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContentChaptersBinding>inflate(inflater, com.ixvavan.manga.R.layout.content_chapters, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentChaptersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentChaptersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and binds the result.
        return bind(inflater.inflate(com.ixvavan.manga.R.layout.content_chapters, null, false), bindingComponent);
    }

    @NonNull
    public static ContentChaptersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentChaptersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any tag other than this layout's marker throws a RuntimeException that
        // names the tag found.
        if (!"layout/content_chapters_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentChaptersBinding(bindingComponent, view);
    }
}
