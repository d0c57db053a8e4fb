/*
 * ButterKnife binder for the favourite widget. It looks up the flipper and the star image in the
 * source view and assigns them to the target's fields. It also sends container clicks to
 * onParentInvoked. unbind reverses all of this and may run only once per instance.
 */
package com.ixvavan.manga.base.custom.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;

public class ComponentFavourView_ViewBinding implements Unbinder {
  private ComponentFavourView target;

  private View containerView;

  @UiThread
  public ComponentFavourView_ViewBinding(ComponentFavourView target) {
    // With no separate source, the target view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public ComponentFavourView_ViewBinding(final ComponentFavourView target, View source) {
    this.target = target;

    target.mFlipper = Utils.findRequiredViewAsType(source, R.id.widget_flipper, "field 'mFlipper'", ViewFlipper.class);
    target.mFavoriteState = Utils.findRequiredViewAsType(source, R.id.manga_favourite_state, "field 'mFavoriteState'", ImageView.class);
    // The container is kept so that unbind can remove its click listener.
    containerView = Utils.findRequiredView(source, R.id.container, "method 'onParentInvoked'");
    // The debouncing listener drops a click that comes right after another, which avoids starting
    // two sync requests from one double tap.
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentInvoked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComponentFavourView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipper = null;
    target.mFavoriteState = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
