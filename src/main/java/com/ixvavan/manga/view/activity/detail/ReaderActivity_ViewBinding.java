/*
 * Looks up the reader screen's seven views by id, stores them in the fields of a ReaderActivity,
 * and sets those fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, and the other constructor searches any root view passed in. unbind clears its own
 * target first, so a second call fails.
 */
package com.ixvavan.manga.view.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.view.container.StandardReader;
import com.ixvavan.manga.base.custom.view.widget.ComponentReaderView;

public class ReaderActivity_ViewBinding implements Unbinder {
  private ReaderActivity target;

  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target) {
    // Searching the decor view finds these views only after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view is not of the given class,
    // and it uses the quoted field name in that message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mLoaderFrame = Utils.findRequiredViewAsType(source, R.id.manga_loader, "field 'mLoaderFrame'", FrameLayout.class);
    target.mStandardReader = Utils.findRequiredViewAsType(source, R.id.manga_reader, "field 'mStandardReader'", StandardReader.class);
    target.mOverScrollFrame = Utils.findRequiredViewAsType(source, R.id.overscrollFrame, "field 'mOverScrollFrame'", FrameLayout.class);
    target.mOverScrollArrow = Utils.findRequiredViewAsType(source, R.id.overscrollArrow, "field 'mOverScrollArrow'", ImageView.class);
    target.mOverScrollText = Utils.findRequiredViewAsType(source, R.id.overscrollText, "field 'mOverScrollText'", TextView.class);
    target.mReaderPanel = Utils.findRequiredViewAsType(source, R.id.manga_reader_panel, "field 'mReaderPanel'", ComponentReaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields, a repeated unbind hits the check above and
    // throws instead of clearing twice.
    this.target = null;

    target.mContainer = null;
    target.mLoaderFrame = null;
    target.mStandardReader = null;
    target.mOverScrollFrame = null;
    target.mOverScrollArrow = null;
    target.mOverScrollText = null;
    target.mReaderPanel = null;
  }
}
