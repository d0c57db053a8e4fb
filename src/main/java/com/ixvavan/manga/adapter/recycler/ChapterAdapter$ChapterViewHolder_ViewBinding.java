/*
 * Wires one chapter row's views into a ChapterAdapter.ChapterViewHolder and routes the row
 * container's click and long click to the holder's onClick and onLongClick. The constructor finds
 * and assigns every view. unbind later clears those references and detaches both listeners; it may
 * run only once per binding.
 */
package com.ixvavan.manga.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.view.text.SingleLineTextView;

public class ChapterAdapter$ChapterViewHolder_ViewBinding implements Unbinder {
  private ChapterAdapter.ChapterViewHolder target;

  /**
   * The container view is kept here so that unbind can remove its listeners after the holder's
   * fields are cleared.
   */
  private View view2131296344;

  @UiThread
  public ChapterAdapter$ChapterViewHolder_ViewBinding(final ChapterAdapter.ChapterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the view, naming the field and both handlers in
    // the message.
    view = Utils.findRequiredView(source, R.id.container, "field 'container', method 'onClick', and method 'onLongClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", FrameLayout.class);
    view2131296344 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap does not open the reader twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value decides whether the long click is consumed.
        return target.onLongClick(p0);
      }
    });
    target.chapter_name = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapter_name'", SingleLineTextView.class);
    target.chapter_save_state = Utils.findRequiredViewAsType(source, R.id.chapter_save_state, "field 'chapter_save_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterAdapter.ChapterViewHolder target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.chapter_name = null;
    target.chapter_save_state = null;

    view2131296344.setOnClickListener(null);
    view2131296344.setOnLongClickListener(null);
    view2131296344 = null;
  }
}
