/*
 * Connects the views of one history row to HistoryAdapter.ViewHolder and sends their touches back
 * to it. The constructor finds each required view in the row, stores it in the holder's matching
 * field, and gives both the card container and the thumbnail a click and a long-click listener,
 * each calling the holder's own onClick or onLongClick. unbind undoes this once: it clears the
 * holder's fields and detaches those listeners, and a second call throws.
 */
package com.ixvavan.manga.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.view.text.SingleLineTextView;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private HistoryAdapter.ViewHolder target;

  /**
   * Container view kept so unbind can detach the two listeners set on it.
   */
  private View view2131296439;

  /**
   * Thumbnail view kept for the same reason as the container.
   */
  private View view2131296451;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(final HistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the row lacks this id or holds another view type, so a
    // layout change fails at bind time instead of leaving a null field.
    target.manga_chapters = Utils.findRequiredViewAsType(source, R.id.manga_chapters_count, "field 'manga_chapters'", SingleLineTextView.class);
    // One lookup feeds the field and both listeners; the description names all three so a missing
    // view reports every binding that depended on it.
    view = Utils.findRequiredView(source, R.id.manga_list_container, "field 'manga_container', method 'onClick', and method 'onLongClick'");
    target.manga_container = Utils.castView(view, R.id.manga_list_container, "field 'manga_container'", CardView.class);
    view2131296439 = view;
    // The debouncing listener ignores a second tap until the main thread has handled the first, so
    // a quick double tap opens the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's boolean is passed straight back to Android, so the holder alone decides
        // whether the long press counts as consumed.
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manga_thumbnail, "field 'manga_thumbnail', method 'onClick', and method 'onLongClick'");
    target.manga_thumbnail = Utils.castView(view, R.id.manga_thumbnail, "field 'manga_thumbnail'", ImageView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.manga_name = Utils.findRequiredViewAsType(source, R.id.manga_name, "field 'manga_name'", SingleLineTextView.class);
    target.manga_studio = Utils.findRequiredViewAsType(source, R.id.manga_studio, "field 'manga_studio'", SingleLineTextView.class);
    target.manga_favourite_state = Utils.findRequiredViewAsType(source, R.id.manga_favourite_state, "field 'manga_favourite_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local before the field is cleared so the holder's fields can still be nulled
    // below.
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manga_chapters = null;
    target.manga_container = null;
    target.manga_thumbnail = null;
    target.manga_name = null;
    target.manga_studio = null;
    target.manga_favourite_state = null;

    // Detaching the listeners drops their hidden reference to the holder, so the row's views no
    // longer keep it alive.
    view2131296439.setOnClickListener(null);
    view2131296439.setOnLongClickListener(null);
    view2131296439 = null;
    view2131296451.setOnClickListener(null);
    view2131296451.setOnLongClickListener(null);
    view2131296451 = null;
  }
}
