/*
 * Looks up the refresh layout, the state layout and the recycler view in a fragment's root view
 * and stores them in the fragment's fields, then sets those fields back to null on unbind. The
 * binding keeps its fragment until unbind, which may run only once.
 */
package com.ixvavan.manga.base.custom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.StatefulRecyclerView;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

/**
 * Binds the list views shared by the list fragments; subclasses without a binding of their own
 * bind through this one.
 */
public class FragmentBaseList_ViewBinding implements Unbinder {
  private FragmentBaseList target;

  @UiThread
  public FragmentBaseList_ViewBinding(FragmentBaseList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout without any of the three ids fails here, at bind time.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", ProgressLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", StatefulRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBaseList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of clearing them
    // again.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.stateLayout = null;
    target.recyclerView = null;
  }
}
