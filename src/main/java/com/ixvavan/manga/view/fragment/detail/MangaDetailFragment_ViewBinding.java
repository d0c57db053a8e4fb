/*
 * Fills six view fields of the details fragment, among them a StatefulRecyclerView, a favourite
 * widget, a view flipper and an ad view, from the root view passed in, and keeps the read button
 * to detach its listener on unbind. The constructor needs the fragment's inflated layout because a
 * fragment has no window to search.
 */
package com.ixvavan.manga.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.StatefulRecyclerView;
import com.ixvavan.manga.base.custom.view.widget.ComponentFavourView;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

/**
 * Binds the details screen's views to the fragment and sends clicks on the read action to onClick.
 */
public class MangaDetailFragment_ViewBinding implements Unbinder {
  private MangaDetailFragment target;

  private View mangaReadView;

  @UiThread
  public MangaDetailFragment_ViewBinding(final MangaDetailFragment target, View source) {
    this.target = target;

    // The list must be a StatefulRecyclerView in the layout; a plain RecyclerView under this id
    // fails the type check here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", StatefulRecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.stateLayoutBase, "field 'progressLayout'", ProgressLayout.class);
    target.componentFavourView = Utils.findRequiredViewAsType(source, R.id.manga_favourite, "field 'componentFavourView'", ComponentFavourView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.mReadingState = Utils.findRequiredViewAsType(source, R.id.manga_read_state, "field 'mReadingState'", ImageView.class);
    target.page_ad = Utils.findRequiredViewAsType(source, R.id.native_ad, "field 'page_ad'", AdView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.manga_read, "method 'onClick'");
    mangaReadView = view;
    // Debounced, so a double tap on the read button reaches onClick once.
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
    MangaDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLayout = null;
    target.componentFavourView = null;
    target.viewFlipper = null;
    target.mReadingState = null;
    target.page_ad = null;

    // Detaching the listener drops the button's hold on the fragment captured by the anonymous
    // class.
    mangaReadView.setOnClickListener(null);
    mangaReadView = null;
  }
}
