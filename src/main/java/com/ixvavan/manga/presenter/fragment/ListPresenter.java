/*
 * List-screen presenter that removes favourites from the ObjectBox store and offers a lazily
 * filled cache of all MangaBase rows. notifyAllListeners is overridden to do nothing.
 */
package com.ixvavan.manga.presenter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvavan.manga.data.FavouriteEntity;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.CommonPresenter;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class ListPresenter extends CommonPresenter<Container<MangaBase>>
{
	/**
	 * Stays null until the first getCacheList call, then holds that first snapshot.
	 */
	private List<MangaBase> cache = null;

    public ListPresenter(Context context, Callback<Container<MangaBase>> callback)
    {
        super(context, callback);
    }

    /**
     * Left empty, so results passed here reach no listeners.
     */
    @Override
    public void notifyAllListeners(Container<MangaBase> param)
    {
    }

    /**
     * Builds one FavouriteEntity per item from its manga id only. Box.remove on a collection
     * removes by each object's id, so whatever id that constructor sets decides which rows go. An
     * empty list removes nothing.
     */
    public void removeFavourites(List<MangaBase> items)
    {
        Box<FavouriteEntity> favouriteBox = getBoxStore(FavouriteEntity.class);
        List<FavouriteEntity> queueList = new ArrayList<>(items.size());

        for (MangaBase manga : items) {
            queueList.add(new FavouriteEntity(manga.getManga_id()));
        }

        favouriteBox.remove(queueList);
    }

    /**
     * The first call copies every MangaBase row, and later calls return that same mutable list.
     * Rows added or removed afterwards do not show, and callers that change the list change the
     * cache.
     */
    @Deprecated
	@NonNull
	public List<MangaBase> getCacheList()
	{
		Box<MangaBase> mangaSmallBox = getBoxStore(MangaBase.class);

		if (cache == null) {
			cache = new ArrayList<>();
            cache.addAll(mangaSmallBox.getAll());
		}

		return cache;
	}
}
