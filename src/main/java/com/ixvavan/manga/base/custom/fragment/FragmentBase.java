package com.ixvavan.manga.base.custom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Unbinder;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.interfaces.event.ActionModeListener;
import com.ixvavan.manga.base.interfaces.event.PublisherListener;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.ActionModeHelper;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.view.activity.index.SearchActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment: holds the presenter, the ButterKnife unbinder, the options menu (search, and sort
 * where isFilterable) and, once enabled, the action mode that selects list items. T is the type of
 * the published events and of the selected items, S the presenter.
 */
public abstract class FragmentBase<T, S extends CommonPresenter> extends Fragment implements View.OnClickListener,
        ActionModeListener, PublisherListener<T>, CommonPresenter.AbstractPresenter<S> {

    // Subclasses may set their own; activities read it as the transaction tag.
    public String TAG = getClass().getSimpleName();

    protected S mPresenter;
    protected Unbinder unbinder;
    protected boolean hasMenu;
    protected boolean isFilterable;

    private ActionModeHelper<T> mActionMode;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclasses set hasMenu after super.onCreate, so the menu is asked for here.
        setHasOptionsMenu(hasMenu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public S getTypePresenter() {
        return mPresenter;
    }

    public boolean isAlive() {
        return isAdded() && getView() != null;
    }

    protected abstract void updateUI();

    public abstract void makeRequest();

    protected void setActionModeEnabled(boolean enabled) {
        mActionMode = enabled ? new ActionModeHelper<>(this) : null;
    }

    public ActionModeHelper<T> getActionMode() {
        return mActionMode;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * In a FragmentBaseList that is registered on EventBus the search item filters the shown rows:
     * each typed query is posted as a String. Elsewhere (the catalogue, the server's lists, the
     * history) it opens SearchActivity.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_base, menu);
        menu.findItem(R.id.action_sort).setVisible(isFilterable);
        if (this instanceof FragmentBaseList && EventBus.getDefault().isRegistered(this)) {
            SearchView searchView = new SearchView(getActivity());
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    EventBus.getDefault().post(query);
                    return true;
                }
            });
            MenuItem search = menu.findItem(R.id.action_search);
            search.setActionView(searchView);
            search.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sort:
                DialogUtils.createSortSettings(getActivity(), getTypePresenter());
                return true;
            case R.id.action_search:
                if (item.getActionView() == null) {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates action_select_all and action_delete, both hidden: subclasses show the ones they use.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.action_mode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    @Override
    public void onSelectionChanged(ActionMode mode, int count) {
        if (mode != null)
            mode.setTitle(String.valueOf(count));
    }
}
