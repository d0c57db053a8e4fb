package com.ixvavan.manga.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.interfaces.event.ActionModeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Action mode callback that keeps the selected items of a RecyclerViewAdapter and passes the mode's
 * callbacks and the selection count on to its listener.
 */
public class ActionModeHelper<T> implements ActionMode.Callback {

    private final ActionModeListener listener;
    private final ArrayList<T> selectedItems = new ArrayList<>();
    private RecyclerViewAdapter<T> recyclerAdapter;
    private ActionMode actionMode;
    private int selectionLimit = Integer.MAX_VALUE;

    public ActionModeHelper(ActionModeListener listener) {
        this.listener = listener;
    }

    public void setRecyclerAdapter(RecyclerViewAdapter<T> recyclerAdapter) {
        this.recyclerAdapter = recyclerAdapter;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    /**
     * The live selection: clearSelection and the end of the mode empty it.
     */
    public ArrayList<T> getSelectedItems() {
        return selectedItems;
    }

    public int getSelectionCount() {
        return selectedItems.size();
    }

    public boolean isSelected(T item) {
        return selectedItems.contains(item);
    }

    public boolean isActive() {
        return actionMode != null;
    }

    /**
     * Starts the mode from the given view when it isn't running, then selects or deselects the
     * item; an item past the selection limit is not added, and an empty selection ends the mode.
     */
    public void toggleSelection(View view, T item) {
        if (actionMode == null)
            actionMode = view.startActionMode(this);
        if (!selectedItems.remove(item) && selectedItems.size() < selectionLimit)
            selectedItems.add(item);
        // Only this row is redrawn, so the other rows keep their adapter positions for the next tap.
        recyclerAdapter.notifyItemChanged(recyclerAdapter.getAdapter().indexOf(item));
        listener.onSelectionChanged(actionMode, selectedItems.size());
        if (selectedItems.isEmpty() && actionMode != null)
            actionMode.finish();
    }

    public void selectAllItems(List<T> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
        onSelectionChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        onSelectionChanged();
        if (actionMode != null)
            actionMode.finish();
    }

    private void onSelectionChanged() {
        recyclerAdapter.notifyDataSetChanged();
        listener.onSelectionChanged(actionMode, selectedItems.size());
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return listener.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return listener.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return listener.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        selectedItems.clear();
        recyclerAdapter.notifyDataSetChanged();
        listener.onDestroyActionMode(mode);
    }
}
