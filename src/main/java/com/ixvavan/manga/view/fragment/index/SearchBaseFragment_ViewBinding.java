/*
 * Connects a SearchBaseFragment to its inflated layout by assigning its genre recycler and routing
 * debounced clicks on the filter button to onFilterGenres. unbind reverses both steps and can run
 * only once per binding.
 */
package com.ixvavan.manga.view.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;

public class SearchBaseFragment_ViewBinding implements Unbinder {
    private SearchBaseFragment target;

    private View customFilterGenresView;

    @UiThread
    public SearchBaseFragment_ViewBinding(SearchBaseFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, and the message names the field that
        // failed.
        target.genreRecycler = Utils.findRequiredViewAsType(source, R.id.genreRecycler, "field 'genreRecycler'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.customFilterGenres, "method 'onFilterGenres'");
        customFilterGenresView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFilterGenres();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchBaseFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.genreRecycler = null;

        // Clearing the listener drops the anonymous class, which holds a reference to the
        // fragment.
        customFilterGenresView.setOnClickListener(null);
        customFilterGenresView = null;
    }
}
