/*
 * Shows download-queue rows by matching each MangaBase item by id against the ObjectBox Manga box:
 * a stored record marked as downloading gets a downloading label and a determinate bar at its
 * saved progress, and anything else is shown as queued with an indeterminate bar. The box is
 * opened once in the constructor and queried on every bind. Holders get the adapter's actionMode,
 * reapply selection state, and open MangaDetailActivity when the card or thumbnail is tapped.
 */
package com.ixvavan.manga.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewHolder;
import com.ixvavan.manga.base.custom.view.text.SingleLineTextView;
import com.ixvavan.manga.base.custom.view.widget.CustomProgress;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.Manga_;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.detail.MangaDetailActivity;

import io.objectbox.Box;

import java.util.List;

public class QueueAdapter extends RecyclerViewAdapter<MangaBase> {
	/**
	 * One box per adapter, shared by every holder's bind-time lookup.
	 */
	private Box<Manga> mangaBox;
	
	public QueueAdapter(List<MangaBase> mAdapter, Context mContext) {
		super(mAdapter, mContext);
		this.mangaBox = presenter.getBoxStore().boxFor(Manga.class);
	}
	
	class ViewHolder extends RecyclerViewHolder<MangaBase> {
		@BindView(R.id.manga_list_container) CardView manga_container;
		@BindView(R.id.manga_download_progress) CustomProgress manga_download_progress;
		@BindView(R.id.manga_thumbnail) ImageView manga_thumbnail;
		@BindView(R.id.manga_name) SingleLineTextView manga_name;
		@BindView(R.id.manga_status) SingleLineTextView manga_status;
		@BindView(R.id.manga_favourite_state) ImageView manga_favourite_state;
		
		ViewHolder(View view) {
			super(view);
		}
		
		@Override
		public void onBindViewHolder(MangaBase model) {
			// Run on every bind, so the row reflects the stored download state at that moment;
			// null when no record has this id.
			Manga downloadEntity = mangaBox.query().equal(Manga_.manga_id, model.getManga_id()).build().findFirst();
			CommonPresenter.bindLoadImage(manga_thumbnail, model.getManga_cover_image_url());
			manga_name.setText(model.getManga_name());
			
			// A missing record is treated the same as one that is not downloading: both show as
			// queued.
			if (downloadEntity != null && downloadEntity.isDownloading()) {
				manga_status.setText(R.string.text_downloading);
				// Determinate mode is set again because a recycled holder may have been left
				// indeterminate by a queued item.
				manga_download_progress.setIndeterminate(false);
				// The stored progress is cast to int, so any fractional part is dropped.
				manga_download_progress.setProgress((int) downloadEntity.getProgress());
			} else {
				manga_status.setText(R.string.text_queuing);
				manga_download_progress.setIndeterminate(true);
			}
			
			if (presenter.isFavourite(model.getManga_id())) {
				manga_favourite_state.setVisibility(View.VISIBLE);
			} else {
				manga_favourite_state.setVisibility(View.GONE);
			}
			// Reapplied on every bind so a recycled holder does not keep another item's selection
			// look.
			onBindSelectionState(model);
		}
		
		@Override
		public void onViewRecycled() {
			// Clears the pending or shown cover so a reused row does not show the previous item's
			// image.
			Glide.with(getContext()).clear(manga_thumbnail);
		}
		
		@Override
		@OnClick({R.id.manga_list_container, R.id.manga_thumbnail})
		public void onClick(View v) {
			// isValidIndex must pass before the item at the current adapter position is read.
			if (isValidIndex() && isClickable(mAdapter.get(getAdapterPosition()))) {
				Intent itMangaDetail = new Intent(context, MangaDetailActivity.class);
				itMangaDetail.putExtra(KeyUtils.arg_manga_id, mAdapter.get(getAdapterPosition()).getManga_id());
				// NEW_TASK is needed when the context used to start the activity is not an
				// Activity.
				itMangaDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(itMangaDetail);
			}
		}
		
		@Override
		@OnLongClick({R.id.manga_list_container, R.id.manga_thumbnail})
		public boolean onLongClick(View v) {
			// Consumes the long press only when the index is valid and isLongClickable is false
			// for that item.
			return isValidIndex() && !isLongClickable(mAdapter.get(getAdapterPosition()));
		}
	}
	
	@Override
	public RecyclerViewHolder<MangaBase> onCreateViewHolder(ViewGroup parent, int viewType) {
		// Uses the queue row layout, which has the status line and progress bar the holder binds.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_queue_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		// Gives the holder the adapter's actionMode so selecting a row feeds the same action mode.
		viewHolder.setCallback(actionMode);
		return viewHolder;
	}
	
	@Override
	public Filter getFilter() { return null; }
}
