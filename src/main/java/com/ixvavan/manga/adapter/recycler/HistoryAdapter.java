/*
 * Shows MangaBase items as history rows: cover, name, a favourite marker and, in place of the
 * studio line, the chapter name stored for that manga in the ObjectBox HistoryEntity box. The box
 * is opened once in the constructor from the presenter's BoxStore and queried by manga id on every
 * bind. A tap on the card or thumbnail opens MangaDetailActivity for the item at the holder's
 * current adapter position.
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
import com.ixvavan.manga.data.HistoryEntity;
import com.ixvavan.manga.data.HistoryEntity_;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.detail.MangaDetailActivity;

import io.objectbox.Box;

import java.util.List;

public class HistoryAdapter extends RecyclerViewAdapter<MangaBase> {
	/**
	 * One box per adapter, shared by every holder's bind-time query.
	 */
	private Box<HistoryEntity> historyBox;
	
	public HistoryAdapter(List<MangaBase> mAdapter, Context mContext) {
		super(mAdapter, mContext);
		// Relies on the base constructor having made presenter usable before this line runs.
		this.historyBox = presenter.getBoxStore().boxFor(HistoryEntity.class);
	}
	
	class ViewHolder extends RecyclerViewHolder<MangaBase> {
		@BindView(R.id.manga_chapters_count) SingleLineTextView manga_chapters;
		@BindView(R.id.manga_list_container) CardView manga_container;
		@BindView(R.id.manga_thumbnail) ImageView manga_thumbnail;
		@BindView(R.id.manga_name) SingleLineTextView manga_name;
		@BindView(R.id.manga_studio) SingleLineTextView manga_studio;
		@BindView(R.id.manga_favourite_state) ImageView manga_favourite_state;
		
		ViewHolder(View view) { super(view); }
		
		@Override
		public void onBindViewHolder(MangaBase model) {
			CommonPresenter.bindLoadImage(manga_thumbnail, model.getManga_cover_image_url());
			manga_name.setText(model.getManga_name());
			// History rows never show a chapter count, so the view is hidden on each bind.
			manga_chapters.setVisibility(View.GONE);
			if (presenter.isFavourite(model.getManga_id())) {
				manga_favourite_state.setVisibility(View.VISIBLE);
			} else {
				manga_favourite_state.setVisibility(View.GONE);
			}
			// A new query is built and run on every bind; findFirst yields null when the manga has
			// no history record, and one record when several share the id.
			HistoryEntity historyEntity = historyBox.query().equal(HistoryEntity_.manga_id, model.getManga_id()).build().findFirst();
			if (historyEntity != null)
				manga_studio.setText(context.getString(R.string.text_history, historyEntity.getChapter_name()));
		}
		
		@Override
		public void onViewRecycled() {
			// Clears any pending or shown cover so a reused holder does not flash the previous
			// item's image.
			Glide.with(getContext()).clear(manga_thumbnail);
		}
		
		@Override
		@OnClick({R.id.manga_list_container, R.id.manga_thumbnail})
		public void onClick(View v) {
			// isValidIndex is checked first, so mAdapter.get is reached only once that check has
			// passed; the position is read again when the id is taken.
			if (isValidIndex() && isClickable(mAdapter.get(getAdapterPosition()))) {
				Intent itMangaDetail = new Intent(context, MangaDetailActivity.class);
				itMangaDetail.putExtra(KeyUtils.arg_manga_id, mAdapter.get(getAdapterPosition()).getManga_id());
				// NEW_TASK is required when starting an activity from a context that is not an
				// Activity, which the adapter's context may be.
				itMangaDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(itMangaDetail);
			}
		}
		
		@Override
		@OnLongClick({R.id.manga_list_container, R.id.manga_thumbnail})
		public boolean onLongClick(View v) { return isValidIndex() && !isLongClickable(mAdapter.get(getAdapterPosition())); }
	}
	
	@Override
	public RecyclerViewHolder<MangaBase> onCreateViewHolder(ViewGroup parent, int viewType) {
		// The parent is passed for layout params, but attachToRoot is false because RecyclerView
		// adds the row itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_manga_item, parent, false);
		return new ViewHolder(v);
	}
	
	@Override
	public Filter getFilter() { return null; }
}
