/*
 * Binds the download card of the update screen as a field and as a click source whose taps go to
 * the activity's onClick with the card passed in.
 */
package com.ixvavan.manga.view.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;

/**
 * Binds the download card and sends its clicks to the activity.
 */
public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View actionDownloadView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the message names both uses so a
    // missing id points at each.
    view = Utils.findRequiredView(source, R.id.action_download, "field 'action_download' and method 'onClick'");
    target.action_download = Utils.castView(view, R.id.action_download, "field 'action_download'", CardView.class);
    actionDownloadView = view;
    // Debounced, so a repeated tap within the same main-thread pass does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_download = null;

    actionDownloadView.setOnClickListener(null);
    actionDownloadView = null;
  }
}
