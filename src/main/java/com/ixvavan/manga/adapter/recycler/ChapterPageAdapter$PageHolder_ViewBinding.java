/*
 * Wires a reader page's image view, progress indicator, progress text and retry button into a
 * ChapterPageAdapter.PageHolder. No listeners are attached here, so unbind only clears the four
 * fields. unbind can run once; a second call throws IllegalStateException.
 */
package com.ixvavan.manga.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.view.widget.CustomProgress;

public class ChapterPageAdapter$PageHolder_ViewBinding implements Unbinder {
  private ChapterPageAdapter.PageHolder target;

  @UiThread
  public ChapterPageAdapter$PageHolder_ViewBinding(ChapterPageAdapter.PageHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the page layout lacks the view or it has another type.
    target.page_image = Utils.findRequiredViewAsType(source, R.id.page_image, "field 'page_image'", SubsamplingScaleImageView.class);
    target.page_progress = Utils.findRequiredViewAsType(source, R.id.page_progress, "field 'page_progress'", CustomProgress.class);
    target.page_progress_text = Utils.findRequiredViewAsType(source, R.id.page_progress_text, "field 'page_progress_text'", TextView.class);
    target.page_retry = Utils.findRequiredViewAsType(source, R.id.page_retry, "field 'page_retry'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterPageAdapter.PageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page_image = null;
    target.page_progress = null;
    target.page_progress_text = null;
    target.page_retry = null;
  }
}
