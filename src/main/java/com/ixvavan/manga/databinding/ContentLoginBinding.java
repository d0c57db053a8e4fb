/*
 * Data binding for content_login: exposes the tagged views and the username and password fields as
 * public finals, and sends the three action views' clicks to the LoginFragment set as the view
 * variable. mDirtyFlags tracks pending work, with bit 0x1 for a new view variable and bit 0x2 for
 * attaching the listeners. executeBindings takes and clears the flags under the lock and attaches
 * the listeners only when 0x2 is set. Each click reads mView at that moment, so changing the
 * fragment never needs the listeners attached again.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;
import com.ixvavan.manga.view.fragment.index.LoginFragment;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

/**
 * Binds content_login. The sign-in, resend-activation and forgotten-password actions send their
 * clicks to the LoginFragment variable; the two fields are read by AuthPresenter.
 */
public class ContentLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Slots 0 to 3 come from layout tags, 4 and 5 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.username, 4);
        sViewsWithIds.put(R.id.password, 5);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView actionForgotPassword;
    @NonNull
    public final TextView actionResendActivation;
    @NonNull
    public final Button actionSignIn;
    @NonNull
    public final EditText password;
    @NonNull
    public final ProgressLayout stateLayout;
    @NonNull
    public final EditText username;
    @Nullable
    private LoginFragment mView;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback9;

    public ContentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills six slots; each cast below assumes its slot's view type and throws
        // ClassCastException if the layout puts another view there.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionForgotPassword = (TextView) bindings[3];
        // The tag served only to find the view and is cleared once it is mapped.
        this.actionForgotPassword.setTag(null);
        this.actionResendActivation = (TextView) bindings[2];
        this.actionResendActivation.setTag(null);
        this.actionSignIn = (Button) bindings[1];
        this.actionSignIn.setTag(null);
        this.password = (EditText) bindings[5];
        this.stateLayout = (ProgressLayout) bindings[0];
        this.stateLayout.setTag(null);
        this.username = (EditText) bindings[4];
        // Stores the binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Sets 0x2 so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them; a pending 0x1 is dropped, and
            // executeBindings acts only on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1 from setView alone, although
            // executeBindings does nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so a caller setting variables by id learns this binding did
        // not take it; for BR.view, an object that is not a LoginFragment throws
        // ClassCastException.
        if (BR.view == variableId) {
            setView((LoginFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable LoginFragment View) {
        this.mView = View;
        synchronized (this) {
            // Marks only 0x1; the listeners need no update, since they read mView when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Nullable
    public LoginFragment getView() {
        return mView;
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
            // Taking and clearing the flags under the lock means a setView or invalidateAll during
            // the bind sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Source ids: sign in 1, resend activation 2, forgot password 3.
            this.actionForgotPassword.setOnClickListener(mCallback11);
            this.actionResendActivation.setOnClickListener(mCallback10);
            this.actionSignIn.setOnClickListener(mCallback9);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every source id passes the clicked View on; LoginFragment tells the actions apart by its
        // id. While no view is set a click does nothing.
        LoginFragment view = mView;
        if (view != null) {
            view.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when asked, and returns the
        // binding it finds on the result.
        return DataBindingUtil.<ContentLoginBinding>inflate(inflater, R.layout.content_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no layout params from a parent apply and the view stays
        // detached.
        return bind(inflater.inflate(R.layout.content_login, null, false), bindingComponent);
    }

    @NonNull
    public static ContentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag that marks this layout; any other view is rejected before a
        // binding is built.
        if (!"layout/content_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
