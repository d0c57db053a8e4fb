/*
 * Shows the sort and filter preferences of a CommonPresenter on seven radio buttons inside a
 * LinearLayout root. A caller gets an instance through inflate or bind, then passes the presenter
 * with setPresenter or setVariable. Each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later reads and clears those bits under the instance lock, reads the three
 * preference codes and checks or unchecks each button. Data flows one way only: nothing here
 * writes a button's state back to the prefs.
 */
package com.ixvavan.manga.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;

public class DialogSortConfigBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.RadioButton filterDirectionAsc;
    @NonNull
    public final android.widget.RadioButton filterSortName;
    @NonNull
    public final android.widget.RadioButton filterStatusAll;
    @NonNull
    public final android.widget.RadioButton filterStatusOngoing;
    /**
     * Null until setPresenter runs. While it is null, executeBindings falls back to all-zero
     * preference codes.
     */
    @Nullable
    private com.ixvavan.manga.presenter.CommonPresenter mPresenter;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RadioButton mboundView2;
    @NonNull
    private final android.widget.RadioButton sortDescRadio;
    @NonNull
    private final android.widget.RadioButton statusCompletedRadio;

    /**
     * Maps the layout's eight views (slots 0 to 7) in one pass and clears their tags after
     * mapping. It then calls invalidateAll so the first binding pass sets every button. The 0
     * passed to super means no observable fields are tracked, which is why onFieldChange can just
     * return false.
     */
    public DialogSortConfigBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.filterDirectionAsc = (android.widget.RadioButton) bindings[3];
        this.filterDirectionAsc.setTag(null);
        this.filterSortName = (android.widget.RadioButton) bindings[1];
        this.filterSortName.setTag(null);
        this.filterStatusAll = (android.widget.RadioButton) bindings[5];
        this.filterStatusAll.setTag(null);
        this.filterStatusOngoing = (android.widget.RadioButton) bindings[6];
        this.filterStatusOngoing.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.sortDescRadio = (android.widget.RadioButton) bindings[4];
        this.sortDescRadio.setTag(null);
        this.statusCompletedRadio = (android.widget.RadioButton) bindings[7];
        this.statusCompletedRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing them in. Because executeBindings tests the
     * mask 0x3, this alone forces a full refresh, even before any presenter is set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use, so it sees
        // the last value those blocks wrote.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false and changes nothing.
            if (BR.presenter == variableId) {
                setPresenter((com.ixvavan.manga.presenter.CommonPresenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the presenter before setting bit 0x1, so the rebind requested below reads the new
     * reference. Passing null is accepted and makes every group fall back to its zero-code button.
     */
    public void setPresenter(@Nullable com.ixvavan.manga.presenter.CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.ixvavan.manga.presenter.CommonPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step. A setter that runs during this pass then
        // marks a fresh rebind instead of having its bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sortDirectionDesc = false;
        boolean sortDirectionAsc = false;
        boolean statusCompleted = false;
        boolean statusOngoing = false;
        boolean statusAll = false;
        boolean sortRank = false;
        boolean sortName = false;
        int presenterSortDirection = 0;
        int presenterStatusType = 0;
        int presenterSortType = 0;
        com.ixvavan.manga.util.AppPrefs presenterPrefs = null;
        com.ixvavan.manga.presenter.CommonPresenter presenter = mPresenter;

        // Either a new presenter (0x1) or invalidateAll (0x2) triggers a reread. A null presenter
        // or null prefs leaves all three codes at 0, which checks ascending, all-status and name
        // sort.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter.prefs
                    presenterPrefs = presenter.getPrefs();
                }


                if (presenterPrefs != null) {
                    // read presenter.prefs.sortDirection
                    presenterSortDirection = presenterPrefs.getSortDirection();
                    // read presenter.prefs.statusType
                    presenterStatusType = presenterPrefs.getStatusType();
                    // read presenter.prefs.sortType
                    presenterSortType = presenterPrefs.getSortType();
                }


                // Each group is matched against fixed codes: direction 0 or 1, status 0, 1 or 2,
                // and sort type 0 or 1. For example, sortDirection 1 gives sortDirectionDesc true
                // and sortDirectionAsc false. A code outside the set, such as statusType 3, leaves
                // every button in that group unchecked.
                sortDirectionDesc = (presenterSortDirection) == (1);
                sortDirectionAsc = (presenterSortDirection) == (0);
                statusCompleted = (presenterStatusType) == (1);
                statusOngoing = (presenterStatusType) == (2);
                statusAll = (presenterStatusType) == (0);
                sortRank = (presenterSortType) == (1);
                sortName = (presenterSortType) == (0);
        }
        // Applies all seven states under the same mask. mboundView2 is the button tied to sort
        // type 1.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterDirectionAsc, sortDirectionAsc);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterSortName, sortName);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterStatusAll, statusAll);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterStatusOngoing, statusOngoing);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, sortRank);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sortDescRadio, sortDirectionDesc);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.statusCompletedRadio, statusCompleted);
        }
    }

    @NonNull
    public static DialogSortConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component. The overload below does the work
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSortConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogSortConfigBinding>inflate(inflater, R.layout.dialog_sort_config, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSortConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSortConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply. It then goes through bind,
        // which checks the root tag before any cast.
        return bind(inflater.inflate(R.layout.dialog_sort_config, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSortConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSortConfigBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view's tag isn't this layout's root tag, for example a
        // view from another layout. The constructor therefore never casts children of a foreign
        // tree.
        if (!"layout/dialog_sort_config_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSortConfigBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
