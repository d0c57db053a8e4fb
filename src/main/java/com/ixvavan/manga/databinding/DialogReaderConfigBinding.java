/*
 * Binds the reader settings dialog's two radio groups and four radio buttons to a ReaderPresenter;
 * the ReaderActivity variable is only stored. setPresenter sets bit 0x1 and requests a rebind.
 * executeBindings then checks one button of each pair from isVertical and isLTR, and gives both
 * groups a single listener that forwards to the presenter. That listener object is kept in a field
 * and pointed at each new presenter instead of being rebuilt. mDirtyFlags is guarded by
 * synchronizing on this and carries pending bits from the setters to the binding pass, which takes
 * and clears them in one step.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;
import com.ixvavan.manga.presenter.activity.ReaderPresenter;
import com.ixvavan.manga.view.activity.detail.ReaderActivity;

/**
 * Binds the reader settings dialog: the mode and direction buttons are checked from the
 * presenter's isVertical and isLTR, and both radio groups send their changes to
 * ReaderPresenter.onConfigChanged.
 */
public class DialogReaderConfigBinding extends ViewDataBinding {

    /**
     * Both tables are null because no included layout and no id-only view is mapped here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set at first. invalidateAll then sets 0x2 for a full rebind, and setPresenter
     * adds 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RadioGroup mboundView1;
    @NonNull
    private final RadioGroup mboundView4;
    @NonNull
    public final RadioButton readerDirectionLeftToRight;
    @NonNull
    public final RadioButton readerDirectionRightToLeft;
    @NonNull
    public final RadioButton readerModeHorizontal;
    @NonNull
    public final RadioButton readerModeVertical;
    @Nullable
    private ReaderActivity mView;
    @Nullable
    private ReaderPresenter mPresenter;
    /**
     * Created on the first pass that has a presenter and reused afterwards, with setValue
     * switching the presenter it forwards to.
     */
    @Nullable
    private OnCheckedChangeListenerImpl mPresenterOnConfigChangedAndroidWidgetRadioGroupOnCheckedChangeListener;

    public DialogReaderConfigBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, all found by their layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The slot indices come from the layout tags and must match these casts.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (RadioGroup) bindings[4];
        this.mboundView4.setTag(null);
        this.readerDirectionLeftToRight = (RadioButton) bindings[5];
        this.readerDirectionLeftToRight.setTag(null);
        this.readerDirectionRightToLeft = (RadioButton) bindings[6];
        this.readerDirectionRightToLeft.setTag(null);
        this.readerModeHorizontal = (RadioButton) bindings[2];
        this.readerModeHorizontal.setTag(null);
        this.readerModeVertical = (RadioButton) bindings[3];
        this.readerModeVertical.setTag(null);
        setRootTag(root);
        // Called last so that the first pass runs with all fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of the 0x3 mask in executeBindings, so a full rebind redoes the checks
            // and listeners even when the presenter has not changed.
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
        // Only BR.view and BR.presenter are accepted. Any other id returns false, and a value of
        // the wrong type fails its cast.
        if (BR.view == variableId) {
            setView((ReaderActivity) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((ReaderPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The layout reads nothing from the view, so storing it schedules no rebind.
     */
    public void setView(@Nullable ReaderActivity View) {
        this.mView = View;
    }

    @Nullable
    public ReaderActivity getView() {
        return mView;
    }

    /**
     * Setting null also triggers a pass. That pass checks horizontal and right-to-left and removes
     * both groups' listeners.
     */
    public void setPresenter(@Nullable ReaderPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public ReaderPresenter getPresenter() {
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
        // These defaults apply when no presenter is set: both flags are false and there is no
        // listener.
        boolean presenterVertical = false;
        boolean presenterLTR = false;
        RadioGroup.OnCheckedChangeListener presenterOnConfigChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        ReaderPresenter presenter = mPresenter;

        // Mask 0x3 covers a presenter change (0x1) and a full rebind (0x2); with neither bit set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                presenterVertical = presenter.isVertical();
                presenterLTR = presenter.isLTR();
                // The presenter is non-null here, so setValue returns the cached listener itself
                // rather than null.
                presenterOnConfigChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((mPresenterOnConfigChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null)
                        ? (mPresenterOnConfigChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl())
                        : mPresenterOnConfigChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(presenter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The buttons are checked before the groups get their listeners, so showing the
            // dialog changes no setting.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.readerModeHorizontal, !presenterVertical);
            // Each pair gets opposite values, so exactly one button per group ends up checked; for
            // example, isVertical true checks vertical and unchecks horizontal.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.readerModeVertical, presenterVertical);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.readerDirectionLeftToRight, presenterLTR);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.readerDirectionRightToLeft, !presenterLTR);
            // No inverse listener is given, so the checked button is not written back to any
            // variable. The presenter learns of a change only through onConfigChanged.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView1, presenterOnConfigChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (android.databinding.InverseBindingListener) null);
            // Both groups share one listener, so onConfigChanged receives the group that changed
            // as its first argument, along with the checked id.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView4, presenterOnConfigChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (android.databinding.InverseBindingListener) null);
        }
    }

    /**
     * Holds one presenter and forwards each checked change to it unchanged.
     */
    public static class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener {
        private ReaderPresenter value;

        public OnCheckedChangeListenerImpl setValue(ReaderPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the caller installs no listener rather than
            // one with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            // The listener is installed only after setValue with a non-null presenter, and a pass
            // with no presenter removes it from both groups, so value is set whenever a change
            // arrives.
            this.value.onConfigChanged(arg0, arg1);
        }
    }

    @NonNull
    public static DialogReaderConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReaderConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogReaderConfigBinding>inflate(inflater, R.layout.dialog_reader_config, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogReaderConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReaderConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.dialog_reader_config, null, false), bindingComponent);
    }

    @NonNull
    public static DialogReaderConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReaderConfigBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected with a RuntimeException that
        // shows the tag found.
        if (!"layout/dialog_reader_config_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogReaderConfigBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
