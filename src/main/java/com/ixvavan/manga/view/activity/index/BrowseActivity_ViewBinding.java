/*
 * Looks up the toolbar once in the given view and stores it in the activity's field, then clears
 * it again on unbind so the binding no longer holds the views.
 */
package com.ixvavan.manga.view.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;

/**
 * Binds the toolbar to the activity.
 */
public class BrowseActivity_ViewBinding implements Unbinder {
  private BrowseActivity target;

  @UiThread
  public BrowseActivity_ViewBinding(BrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseActivity_ViewBinding(BrowseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
