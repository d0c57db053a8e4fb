/*
 * Binds SelectorFragment's selector widget and progress layout from the inflated view after the
 * base class binding has run, and clears both fields on unbind before the base unbind.
 */
package com.ixvavan.manga.view.fragment.list;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.fragment.FragmentBaseList_ViewBinding;
import com.ixvavan.manga.base.custom.view.widget.ComponentSelectorView;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

public class SelectorFragment_ViewBinding extends FragmentBaseList_ViewBinding {

    private SelectorFragment target;

    @UiThread
    public SelectorFragment_ViewBinding(SelectorFragment target, View source) {
        super(target, source);
        this.target = target;


        // findRequiredViewAsType throws if the id is missing from source or has a different view
        // type.
        target.selectorView = Utils.findRequiredViewAsType(source, R.id.selector_widget, "field 'selectorView'", ComponentSelectorView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'progressLayout'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        SelectorFragment target = this.target;
        // target is cleared here, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectorView = null;
        target.progressLayout = null;

        super.unbind();
    }
}
