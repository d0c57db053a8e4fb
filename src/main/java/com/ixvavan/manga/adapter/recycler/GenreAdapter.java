/*
 * Shows each Genre as one text row: onCreateViewHolder inflates adapter_genre_item, and the holder
 * writes the genre name on bind. On a tap the holder starts BrowseActivity with the tapped genre's
 * id as the include-ids extra. The holder listens to its own view's clicks, and getFilter gives
 * null, so the list is never filtered here.
 */
package com.ixvavan.manga.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewHolder;
import com.ixvavan.manga.base.custom.view.text.SingleLineTextView;
import com.ixvavan.manga.model.entity.Genre;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.index.BrowseActivity;

import java.util.List;

/**
 * Genre grid: a tap browses the manga of that genre.
 */
public class GenreAdapter extends RecyclerViewAdapter<Genre> {

    public GenreAdapter(List<Genre> mAdapter, Context mContext) {
        super(mAdapter, mContext);
    }

    class GenreViewHolder extends RecyclerViewHolder<Genre> {
        private final SingleLineTextView genre_name;

        GenreViewHolder(View view) {
            super(view);
            // The layout's root view is itself the text view, so this cast fails if
            // adapter_genre_item gets a different root.
            genre_name = (SingleLineTextView) view;
            view.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(Genre model) {
            genre_name.setText(model.getGenre_name());
        }

        @Override
        public void onViewRecycled() {
        }

        @Override
        public void onClick(View v) {
            // No intent is sent unless isValidIndex holds, since the adapter position then indexes
            // mAdapter.
            if (!isValidIndex()) return;
            Intent intent = new Intent(context, BrowseActivity.class);
            // The id travels as a String, e.g. genre id 12 becomes "12".
            intent.putExtra(KeyUtils.arg_genre_include_ids, String.valueOf(mAdapter.get(getAdapterPosition()).getGenre_id()));
            // context is the application context, so the activity needs a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    @Override
    public RecyclerViewHolder<Genre> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_genre_item, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
