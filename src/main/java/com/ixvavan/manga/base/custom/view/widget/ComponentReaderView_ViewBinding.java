/*
 * ButterKnife binder for the reader overlay. It looks up the top and bottom panels in the source
 * view and assigns them to the target, and unbind sets both back to null.
 */
package com.ixvavan.manga.base.custom.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;

public class ComponentReaderView_ViewBinding implements Unbinder {
  private ComponentReaderView target;

  @UiThread
  public ComponentReaderView_ViewBinding(ComponentReaderView target) {
    // With no separate source, the target view itself is searched.
    this(target, target);
  }

  @UiThread
  public ComponentReaderView_ViewBinding(ComponentReaderView target, View source) {
    this.target = target;

    target.mTopPanel = Utils.findRequiredView(source, R.id.reader_top_panel, "field 'mTopPanel'");
    target.mBottomPanel = Utils.findRequiredView(source, R.id.reader_bottom_panel, "field 'mBottomPanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComponentReaderView target = this.target;
    // unbind may run only once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopPanel = null;
    target.mBottomPanel = null;
  }
}
