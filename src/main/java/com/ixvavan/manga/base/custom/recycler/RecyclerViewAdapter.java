/*
 * Base RecyclerView adapter that keeps two lists: mAdapter, the rows shown, and mStore, a second
 * copy of the same data. Bulk updates such as setAdapters and the on-item methods replace both
 * lists at once. refreshItem and reverseCollection edit both lists so they stay in step. Binding
 * reads only mAdapter, and subclasses supply the view holders.
 */
package com.ixvavan.manga.base.custom.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Filterable;

import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.util.ActionModeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder<T>> implements Filterable {

    protected List<T> mAdapter;
    protected List<T> mStore;
    protected Context context;
    protected BasePresenter<T> presenter;
    protected ActionModeHelper<T> actionMode;

    /**
     * Copies the data into two separate lists, so later changes to one never show in the other or
     * in the caller's list. A null argument gives two empty lists.
     */
    public void setAdapters(List<T> data) {
        if (data != null) {
            mAdapter = new ArrayList<>(data);
            mStore = new ArrayList<>(data);
        } else {
            mAdapter = new ArrayList<>();
            mStore = new ArrayList<>();
        }
    }

    protected RecyclerViewAdapter(List<T> data, Context context) {
        setAdapters(data);
        this.context = context;
        this.presenter = new BasePresenter<>(context, null);
    }

    public void setActionModeCallback(ActionModeHelper<T> callback) {
        this.actionMode = callback;
        // The helper gets a reference back to this adapter, so a null callback throws here.
        actionMode.setRecyclerAdapter(this);
    }

    public void reverseCollection() {
        Collections.reverse(mAdapter);
        Collections.reverse(mStore);
        notifyDataSetChanged();
    }

    public void onItemRangeInserted(final List<T> data) {
        setAdapters(data);
        notifyDataSetChanged();
        // The selection is cleared only when more than one item is selected; a single selection
        // survives the reload.
        if (actionMode != null && actionMode.getSelectedItems().size() > 1) actionMode.clearSelection();
    }

    public void refreshItem(T item, int position) {
        // Finds the old item in mStore by equals. For example, if row 2 holds an item stored at
        // index 5, both entries are replaced. If the old item is missing from mStore, indexOf
        // returns -1 and set throws.
        mStore.set(mStore.indexOf(mAdapter.get(position)), item);
        mAdapter.set(position, item);
        notifyItemChanged(position);
    }

    public void onItemChanged(final List<T> data, int position) {
        // The caller's list must already contain the change, because only this one position is
        // redrawn.
        setAdapters(data);
        notifyItemChanged(position);
    }

    public void onItemRemoved(final List<T> data, int position) {
        setAdapters(data);
        notifyItemRemoved(position);
    }

    @Override
    public abstract RecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerViewHolder<T> holder, int position) {
        holder.onBindViewHolder(mAdapter.get(position));
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder<T> holder) {
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        // Guards against null, although setAdapters always assigns both lists.
        return mAdapter != null ? mAdapter.size() : 0;
    }

    /**
     * Returns the live list and not a copy, so changes made by the caller affect what is
     * displayed.
     */
    public List<T> getAdapter() {
        return mAdapter;
    }
}
