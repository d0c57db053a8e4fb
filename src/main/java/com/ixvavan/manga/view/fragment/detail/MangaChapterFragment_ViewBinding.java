/*
 * Fills five view fields of the chapter fragment from the root view passed in and keeps the
 * continue button so unbind can detach its listener. Only this two-argument constructor exists: a
 * fragment has no window, so the caller must supply the inflated layout.
 */
package com.ixvavan.manga.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

/**
 * Binds the chapter list's views to the fragment and sends clicks on the bookmark's continue
 * action to onClick.
 */
public class MangaChapterFragment_ViewBinding implements Unbinder {
  private MangaChapterFragment target;

  private View mangaBookmarkContinueView;

  @UiThread
  public MangaChapterFragment_ViewBinding(final MangaChapterFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.stateLayoutBase, "field 'progressLayout'", ProgressLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The bookmark container is bound as a plain View with no type check, so any view type under
    // this id is accepted.
    target.manga_bookmark_container = Utils.findRequiredView(source, R.id.manga_bookmark, "field 'manga_bookmark_container'");
    target.manga_bookmark_chapter = Utils.findRequiredViewAsType(source, R.id.manga_bookmark_chapter, "field 'manga_bookmark_chapter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.manga_bookmark_continue, "method 'onClick'");
    mangaBookmarkContinueView = view;
    // The listener captures the fragment; unbind removes it so the button no longer refers to a
    // fragment whose views are gone.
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
    MangaChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call finds target null and throws above.
    this.target = null;

    target.recyclerView = null;
    target.progressLayout = null;
    target.swipeRefreshLayout = null;
    target.manga_bookmark_container = null;
    target.manga_bookmark_chapter = null;

    mangaBookmarkContinueView.setOnClickListener(null);
    mangaBookmarkContinueView = null;
  }
}
