/*
 * Maps the content_register layout's six views onto typed fields and forwards clicks on the
 * sign-up button to whichever RegisterFragment is stored when the click arrives. The constructor
 * fills the fields from the mapped slots, creates one click callback, and ends with invalidateAll
 * so that the first binding pass attaches that callback. mDirtyFlags is the state that the setters
 * and executeBindings share, and it is only touched while synchronized on this. Bit 0x1 records a
 * new view and bit 0x2 asks for a full rebind. Because the callback reads mView at click time, a
 * later setView needs no change to the listener.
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

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;
import com.ixvavan.manga.view.fragment.index.RegisterFragment;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

/**
 * Binds content_register. The sign-up action sends its clicks to the RegisterFragment variable; the
 * four fields are read by AuthPresenter.
 */
public class ContentRegisterBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 and 1 come from layout tags, 2 to 5 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index into the array that the constructor reads, so it must match the
        // cast there; for example, R.id.email lands in slot 2, which is cast to the EditText
        // email.
        sViewsWithIds.put(R.id.email, 2);
        sViewsWithIds.put(R.id.full_name, 3);
        sViewsWithIds.put(R.id.password, 4);
        sViewsWithIds.put(R.id.password_confirm, 5);
    }

    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll overwrites it with
     * 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final Button actionSignUp;
    @NonNull
    public final EditText email;
    @NonNull
    public final EditText fullName;
    @NonNull
    public final EditText password;
    @NonNull
    public final EditText passwordConfirm;
    @NonNull
    public final ProgressLayout stateLayout;
    @Nullable
    private RegisterFragment mView;
    /**
     * Built once with source id 1 and reused on every rebind, so the button keeps the same
     * listener object.
     */
    @Nullable
    private final View.OnClickListener mCallback12;

    public ContentRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of six has to cover the highest index used, which is 5 for
        // passwordConfirm.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionSignUp = (Button) bindings[1];
        this.actionSignUp.setTag(null);
        this.email = (EditText) bindings[2];
        this.fullName = (EditText) bindings[3];
        this.password = (EditText) bindings[4];
        this.passwordConfirm = (EditText) bindings[5];
        this.stateLayout = (ProgressLayout) bindings[0];
        this.stateLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // Runs last because the rebind it requests uses the fields and the callback assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending view bit is replaced by 0x2, the only bit that
            // executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, including a lone view bit that executeBindings
            // does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.view returns false, which tells the caller the layout has no such
        // variable. A value of the wrong type for BR.view fails the cast with a
        // ClassCastException.
        if (BR.view == variableId) {
            setView((RegisterFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of BR.view and requests a rebind. executeBindings reacts
     * only to 0x2, so the listener stays as it is, and clicks reach the new fragment through
     * mView.
     */
    public void setView(@Nullable RegisterFragment View) {
        this.mView = View;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Nullable
    public RegisterFragment getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step. A setter that runs during the pass
            // therefore sets bits for the next pass instead of having them cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener. The first pass sees 0x2 and attaches it, while
        // a later pass after setView alone has flags 0x1 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionSignUp.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The only source id is the sign-up action. While no view is set a click does nothing.
        RegisterFragment view = mView;
        if (view != null) {
            view.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static ContentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContentRegisterBinding>inflate(inflater, R.layout.content_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.content_register, null, false), bindingComponent);
    }

    @NonNull
    public static ContentRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout lacks this tag and fails here with a RuntimeException that
        // shows the tag it found.
        if (!"layout/content_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
