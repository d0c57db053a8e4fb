/*
 * Lists MangaBase items as cards showing cover, name, theater, chapter count, a favourite marker
 * and selection state from the base class. Each new holder is given the adapter's actionMode, and
 * a tap on the card or thumbnail opens MangaDetailActivity. getFilter narrows the list by name: it
 * reads the full list mStore, puts the matches into mAdapter and refreshes, leaving mStore
 * untouched so an empty query brings every item back.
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
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.detail.MangaDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerViewAdapter<MangaBase> {
	
	public ListAdapter(List<MangaBase> mAdapter, Context mContext) { super(mAdapter, mContext); }
	
	class MangaViewHolder extends RecyclerViewHolder<MangaBase> {
		@BindView(R.id.manga_chapters_count) SingleLineTextView manga_chapters;
		@BindView(R.id.manga_list_container) CardView manga_container;
		@BindView(R.id.manga_thumbnail) ImageView manga_thumbnail;
		@BindView(R.id.manga_name) SingleLineTextView manga_name;
		@BindView(R.id.manga_studio) SingleLineTextView manga_studio;
		@BindView(R.id.manga_favourite_state) ImageView manga_favourite_state;
		
		MangaViewHolder(View view) { super(view); }
		
		@Override
		public void onBindViewHolder(MangaBase model) {
			CommonPresenter.bindLoadImage(manga_thumbnail, model.getManga_cover_image_url());
			manga_name.setText(model.getManga_name());
			manga_studio.setText(model.getManga_theater());
			// Written through String.valueOf, so a count of zero shows as "0" instead of hiding
			// the view.
			manga_chapters.setText(String.valueOf(model.getManga_chapters_count()));
			if (presenter.isFavourite(model.getManga_id())) {
				manga_favourite_state.setVisibility(View.VISIBLE);
			} else {
				manga_favourite_state.setVisibility(View.GONE);
			}
			// Selection look is reapplied on every bind because a recycled holder may last have
			// shown a selected item.
			onBindSelectionState(model);
		}
		
		@Override
		public void onViewRecycled() {
			Glide.with(getContext()).clear(manga_thumbnail);
		}
		
		@Override
		@OnClick({R.id.manga_list_container, R.id.manga_thumbnail})
		public void onClick(View v) {
			// The index check comes first, so mAdapter.get only runs after isValidIndex has
			// passed.
			if (isValidIndex() && isClickable(mAdapter.get(getAdapterPosition()))) {
				Intent itMangaDetail = new Intent(context, MangaDetailActivity.class);
				itMangaDetail.putExtra(KeyUtils.arg_manga_id, mAdapter.get(getAdapterPosition()).getManga_id());
				// NEW_TASK lets the start succeed when the context is not an Activity.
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
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_manga_item, parent, false);
		MangaViewHolder mangaViewHolder = new MangaViewHolder(view);
		// The holder gets the adapter's actionMode so its selection handling works with the same
		// action mode the adapter uses.
		mangaViewHolder.setCallback(actionMode);
		return mangaViewHolder;
	}
	
	@Override
	public Filter getFilter() {
		// A new Filter is made on each call; Android runs performFiltering on a worker thread and
		// publishResults on the main thread.
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Query and names are both lowercased, so matching ignores case: "one" and "ONE"
				// both match "One Piece".
				String charString = constraint.toString().toLowerCase();
				List<MangaBase> filteredList = new ArrayList<>();
				if (charString.isEmpty()) {
					// An empty query copies all of mStore into a new list, so mAdapter never
					// becomes the same object as the master list.
					filteredList = new ArrayList<>(mStore);
				} else {
					// Substring match in mStore order; an item listed twice in mStore is kept
					// twice.
					for (MangaBase manga : mStore)
						if (manga.getManga_name().toLowerCase().contains(charString))
							filteredList.add(manga);
				}
				FilterResults filterResults = new FilterResults();
				filterResults.values = filteredList;
				
				return filterResults;
			}
			
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// The cast holds because values is always the ArrayList built above;
				// notifyDataSetChanged then rebinds every row against the new list.
				mAdapter = (List<MangaBase>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
