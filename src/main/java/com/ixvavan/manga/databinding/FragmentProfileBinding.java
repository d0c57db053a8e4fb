/*
 * Connects fragment_profile's views to a User model and a ProfileFragment, with a ProfilePresenter
 * that is only stored. setModel sets bit 0x2, and the next binding pass passes the avatar URL to
 * CommonPresenter.bindLoadImageCircle and fills two text views with the full name and username.
 * setView sets bit 0x1; the five click callbacks read the stored fragment when a click arrives
 * rather than at bind time. The callbacks are built once in the constructor and attached only on a
 * full rebind, bit 0x4, which invalidateAll sets at the end of construction. mDirtyFlags is
 * guarded by synchronizing on this and is taken and cleared in one step by executeBindings.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.fragment.ProfilePresenter;
import com.ixvavan.manga.view.fragment.detail.ProfileFragment;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

/**
 * Binds fragment_profile: the user's avatar, full name and username from the model variable, and
 * the five profile actions, whose clicks go to the ProfileFragment variable.
 */
public class FragmentProfileBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Holds -1 until invalidateAll sets 0x4. After that, 0x1 marks a new view, 0x2 a new model and
     * 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final View actionEditAvatar;
    @NonNull
    public final View actionEditProfileEmail;
    @NonNull
    public final View actionEditProfileFullName;
    @NonNull
    public final View actionRemoveAvatar;
    @NonNull
    public final View actionSignOut;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final ProgressLayout stateLayout;
    @Nullable
    private ProfileFragment mView;
    @Nullable
    private ProfilePresenter mPresenter;
    @Nullable
    private User mModel;
    /**
     * The five callbacks are final and built once in the constructor, so each rebind reattaches
     * the same listener objects rather than new ones.
     */
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback13;

    public FragmentProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, all found by their layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The actions are held as plain View, so each one only has to accept a click listener,
        // whatever its type in the layout.
        this.actionEditAvatar = (View) bindings[4];
        this.actionEditAvatar.setTag(null);
        this.actionEditProfileEmail = (View) bindings[6];
        this.actionEditProfileEmail.setTag(null);
        this.actionEditProfileFullName = (View) bindings[7];
        this.actionEditProfileFullName.setTag(null);
        this.actionRemoveAvatar = (View) bindings[5];
        this.actionRemoveAvatar.setTag(null);
        this.actionSignOut = (View) bindings[8];
        this.actionSignOut.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.stateLayout = (ProgressLayout) bindings[0];
        this.stateLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 5);
        mCallback16 = new OnClickListener(this, 4);
        mCallback15 = new OnClickListener(this, 3);
        mCallback14 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 1);
        // Runs last so that the first pass finds every field and callback assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks used by executeBindings, so a full rebind refreshes the user
            // fields and reattaches all five listeners.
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
        // Three ids are accepted. Anything else returns false, and a value of the wrong type fails
        // its cast.
        if (BR.view == variableId) {
            setView((ProfileFragment) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((ProfilePresenter) variable);
        } else if (BR.model == variableId) {
            setModel((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is in neither mask of executeBindings, so the pass this requests changes no view.
     * Clicks still reach the new fragment because the callback reads mView at click time.
     */
    public void setView(@Nullable ProfileFragment View) {
        this.mView = View;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Nullable
    public ProfileFragment getView() {
        return mView;
    }

    /**
     * The layout reads nothing from the presenter, so storing it schedules no rebind.
     */
    public void setPresenter(@Nullable ProfilePresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Nullable
    public ProfilePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Bit 0x2 refreshes the avatar and both texts without touching the click listeners.
     */
    public void setModel(@Nullable User Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public User getModel() {
        return mModel;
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
        // These nulls are what the views receive when no model is set. Clearing the model
        // therefore passes null to the image loader and to both text views.
        java.lang.String modelUserImageUrl = null;
        java.lang.String modelUserFullName = null;
        java.lang.String modelUsername = null;
        User model = mModel;

        // Mask 0x6 matches a new model or a full rebind. For example, after setModel the flags are
        // 0x2, and 0x2 & 0x6 = 0x2, so the fields refresh; 0x2 & 0x4 = 0, so the listeners below
        // are left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                modelUserImageUrl = model.getUser_image_url();
                modelUserFullName = model.getUser_full_name();
                modelUsername = model.getUsername();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Receives both the ImageView and the URL, null included, and handles loading the
            // avatar itself.
            com.ixvavan.manga.presenter.CommonPresenter.bindLoadImageCircle(this.mboundView1, modelUserImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelUserFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelUsername);
        }
        // Only bit 0x4 reattaches the listeners. The first pass and any later invalidateAll call
        // do so, but setView and setModel alone do not.
        if ((dirtyFlags & 0x4L) != 0) {
            // Source ids: edit avatar 1, remove avatar 2, edit email 3, edit full name 4, sign out 5.
            this.actionEditAvatar.setOnClickListener(mCallback13);
            this.actionEditProfileEmail.setOnClickListener(mCallback15);
            this.actionEditProfileFullName.setOnClickListener(mCallback16);
            this.actionRemoveAvatar.setOnClickListener(mCallback14);
            this.actionSignOut.setOnClickListener(mCallback17);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every source id passes the clicked View on; ProfileFragment tells the actions apart by
        // its id. While no view is set a click does nothing.
        ProfileFragment view = mView;
        if (view != null) {
            view.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, throwing a RuntimeException that
        // includes the tag it found.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
