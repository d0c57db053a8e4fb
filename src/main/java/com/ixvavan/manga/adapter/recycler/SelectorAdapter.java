/*
 * Lists chapters as single-line check boxes: onCreateViewHolder inflates adapter_selector_item and
 * gives each holder the adapter's actionMode as its callback. Binding sets the name and reads the
 * checked state from actionMode, and a tap passes the chapter to isLongClickable. Long presses are
 * not consumed, and getFilter gives null.
 */
package com.ixvavan.manga.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewHolder;
import com.ixvavan.manga.base.custom.view.text.SingleLineCheckBox;
import com.ixvavan.manga.model.entity.Chapter;

import java.util.List;

/**
 * Checkable chapter rows: a row is checked while its chapter is in the action mode's selection.
 */
public class SelectorAdapter extends RecyclerViewAdapter<Chapter> {

    public SelectorAdapter(List<Chapter> mAdapter, Context mContext) {
        super(mAdapter, mContext);
    }

    class SelectorViewHolder extends RecyclerViewHolder<Chapter> {
        private final SingleLineCheckBox chapter_name;

        SelectorViewHolder(View view) {
            super(view);
            // The inflated root is the check box itself, so the layout's root must be a
            // SingleLineCheckBox.
            chapter_name = (SingleLineCheckBox) view;
            view.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(Chapter model) {
            chapter_name.setText(model.getChapter_name());
            // The checked state is read again on every bind, so a recycled row shows its new
            // chapter's state and not the previous one's.
            chapter_name.setChecked(actionMode.isSelected(model));
        }

        @Override
        public void onViewRecycled() {
        }

        /**
         * A tap selects or deselects the chapter, as a long press does in the other lists.
         */
        @Override
        public void onClick(View v) {
            if (isValidIndex())
                isLongClickable(mAdapter.get(getAdapterPosition()));
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    @Override
    public RecyclerViewHolder<Chapter> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selector_item, parent, false);
        SelectorViewHolder viewHolder = new SelectorViewHolder(view);
        // Every holder shares this one actionMode, the same object that onBindViewHolder asks.
        viewHolder.setCallback(actionMode);
        return viewHolder;
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
