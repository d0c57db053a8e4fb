/*
 * Binds the toolbar, the search text field and the erase icon of the search screen, and routes
 * taps on the icon to the activity's argument-free onErase. The icon is looked up once and used
 * both as a field and as the click source.
 */
package com.ixvavan.manga.view.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;

/**
 * Binds the toolbar and the search field, and sends clicks on the erase icon to onErase.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchEraseView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'mSearchText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_erase, "field 'mSearchErase' and method 'onErase'");
    // castView checks the view already found against ImageView instead of searching the tree a
    // second time.
    target.mSearchErase = Utils.castView(view, R.id.search_erase, "field 'mSearchErase'", ImageView.class);
    searchEraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErase();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearchText = null;
    target.mSearchErase = null;

    // The activity's icon field is already null here, so the listener is removed through this
    // binding's own reference to the view.
    searchEraseView.setOnClickListener(null);
    searchEraseView = null;
  }
}
