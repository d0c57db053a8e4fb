/*
 * Lists a manga's chapters and opens the reader when a chapter is tapped. Each row shows the
 * chapter name and a saved-state icon. The icon's visibility comes from presenter.chapterExists at
 * bind time, and the long-click handler reads that same visibility, so both agree. toggleSortOrder
 * reverses the backing list in place and flips isAscending. getRelativeIndex and getListModel use
 * that flag so the reader receives an index and a list that match each other.
 */
package com.ixvavan.manga.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewHolder;
import com.ixvavan.manga.base.custom.view.text.SingleLineTextView;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.detail.ReaderActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterAdapter extends RecyclerViewAdapter<Chapter> {

    /**
     * False while mAdapter is in its original order and true after an odd number of
     * toggleSortOrder calls.
     */
    private boolean isAscending;

    /**
     * The manga whose chapters are listed; tapping a chapter saves it to history and passes its id
     * to the reader.
     */
    private Manga manga;

    public ChapterAdapter(List<Chapter> mAdapter, Context mContext, Manga manga) {
        super(mAdapter, mContext);
        this.manga = manga;
    }

    @Override
    public RecyclerViewHolder<Chapter> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chapter_item, parent, false);
        ChapterViewHolder viewHolder = new ChapterViewHolder(view);
        // Every holder shares the adapter's actionMode callback.
        viewHolder.setCallback(this.actionMode);
        return viewHolder;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public List<Chapter> getListModel() {
        // Chooses which list goes to the reader: mAdapter in the original order, mStore once the
        // order has been reversed.
        return !isAscending ? this.mAdapter : this.mStore;
    }

    public void toggleSortOrder() {
        // The reversal happens in place, so a second call restores the original order.
        // notifyDataSetChanged redraws every row.
        Collections.reverse(this.mAdapter);
        notifyDataSetChanged();
        this.isAscending = !this.isAscending;
    }

    public class ChapterViewHolder extends RecyclerViewHolder<Chapter> {

        @BindView(R.id.container)
        FrameLayout container;

        @BindView(R.id.chapter_name)
        SingleLineTextView chapter_name;

        @BindView(R.id.chapter_save_state)
        ImageView chapter_save_state;

        public ChapterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(final Chapter model) {
            this.chapter_name.setText(model.getChapter_name());

            // A missing saved chapter hides the icon entirely (GONE) instead of leaving a blank
            // gap.
            if (presenter.chapterExists(model.getChapter_id()))
                this.chapter_save_state.setVisibility(View.VISIBLE);
            else
                this.chapter_save_state.setVisibility(View.GONE);

            this.onBindSelectionState(model);
        }

        @Override
        public void onViewRecycled() {
        }

        private int getRelativeIndex() {
            // Maps a position in the reversed list back to the original order. With getItemCount()
            // at 10, ascending, position 2 gives 10 - 1 - 2 = 7; when not ascending the position
            // is used as it is.
            return isAscending ? getItemCount() - 1 - getAdapterPosition() : getAdapterPosition();
        }

        @OnClick(R.id.container)
        @Override
        public void onClick(View v) {
            // The chapter is read from mAdapter at the adapter position, which matches the row the
            // user sees in either order.
            if (this.isValidIndex() && isClickable(ChapterAdapter.this.mAdapter.get(this.getAdapterPosition()))) {
                presenter.saveMangaHistoryEntity(manga);

                Intent intent = new Intent(context, ReaderActivity.class);

                // This flag lets the reader start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(KeyUtils.arg_manga_id, manga.getManga_id());
                intent.putExtra(KeyUtils.arg_chapter_index, getRelativeIndex());
                // putParcelableArrayListExtra needs an ArrayList, so the list must be an ArrayList
                // at runtime or the cast fails.
                intent.putParcelableArrayListExtra(KeyUtils.arg_chapter, (ArrayList) getListModel());

                context.startActivity(intent);
            }
        }

        @OnLongClick(R.id.container)
        @Override
        public boolean onLongClick(View v) {
            if (this.isValidIndex()) {
                // Only chapters with a visible saved icon can be long-pressed for selection. Any
                // other chapter shows a toast and returns true to consume the event.
                if (v.findViewById(R.id.chapter_save_state).getVisibility() != View.VISIBLE) {
                    Toast.makeText(context, R.string.text_chapter_not_saved, Toast.LENGTH_SHORT).show();
                    return true;
                } else
                    return !this.isLongClickable(ChapterAdapter.this.mAdapter.get(this.getAdapterPosition()));
            }
            return true;
        }
    }
}
