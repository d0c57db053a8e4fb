/*
 * Binds two view fields of the sign-in screen and attaches a click listener to each of three
 * buttons, all routed to the activity's single onClick with the clicked view. The button views are
 * kept in this object so unbind can detach their listeners as well as clear the fields.
 */
package com.ixvavan.manga.view.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

/**
 * Binds the progress layout and toolbar, and sends clicks on the three sign-in actions to onClick.
 */
public class MultiAuthActivity_ViewBinding implements Unbinder {
  private MultiAuthActivity target;

  /**
   * Held only to remove the listeners in unbind; the activity has no fields for these buttons.
   */
  private View actionUseEmailView;
  private View socialFacebookLoginView;
  private View socialTwitterLoginView;

  @UiThread
  public MultiAuthActivity_ViewBinding(MultiAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiAuthActivity_ViewBinding(final MultiAuthActivity target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'progressLayout'", ProgressLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_use_email, "method 'onClick'");
    actionUseEmailView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has finished
    // the current pass, so a double tap starts one sign-in flow, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.social_facebook_login, "method 'onClick'");
    socialFacebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.social_twitter_login, "method 'onClick'");
    socialTwitterLoginView = view;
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
    MultiAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.toolbar = null;

    // Removing the listener breaks the reference from the button to the activity that each
    // anonymous listener holds.
    actionUseEmailView.setOnClickListener(null);
    actionUseEmailView = null;

    socialFacebookLoginView.setOnClickListener(null);
    socialFacebookLoginView = null;

    socialTwitterLoginView.setOnClickListener(null);
    socialTwitterLoginView = null;
  }
}
