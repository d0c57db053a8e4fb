package com.ixvavan.manga.base.custom.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvavan.manga.util.ActionModeHelper;

/**
 * Holder that binds its views with ButterKnife and selects its item through the adapter's
 * ActionModeHelper, when it has one.
 */
public abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private ActionModeHelper<T> callback;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindViewHolder(T model);

    public abstract void onViewRecycled();

    public void setCallback(ActionModeHelper<T> callback) {
        this.callback = callback;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    protected void onBindSelectionState(T model) {
        itemView.setActivated(callback != null && callback.isSelected(model));
    }

    /**
     * False while the action mode runs: the tap then selects or deselects the item instead.
     */
    protected boolean isClickable(T model) {
        if (callback != null && callback.isActive()) {
            callback.toggleSelection(itemView, model);
            return false;
        }
        return true;
    }

    /**
     * False when the long press selected or deselected the item, true when nothing handled it.
     */
    protected boolean isLongClickable(T model) {
        if (callback == null)
            return true;
        callback.toggleSelection(itemView, model);
        return false;
    }

    protected boolean isValidIndex() {
        return getAdapterPosition() != RecyclerView.NO_POSITION;
    }
}
