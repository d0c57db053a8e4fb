/*
 * Search presenter that reads the stored genre list and turns chosen list positions into a
 * comma-separated string of genre ids. notifyAllListeners is overridden to do nothing.
 */
package com.ixvavan.manga.presenter.fragment;

import android.content.Context;

import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.Genre;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.CommonPresenter;

import java.util.List;

import retrofit2.Callback;

public class SearchPresenter extends CommonPresenter<Container<MangaBase>>
{
	public SearchPresenter(Context context, Callback<Container<MangaBase>> callback)
	{
		super(context, callback);
	}

	@Override
	public void notifyAllListeners(Container<MangaBase> param)
	{
	}

	/**
	 * Reads every Genre row on each call. The selected indices in getSelectedGenres refer to this
	 * list's order.
	 */
	public List<Genre> getAllGenres()
	{
		return getBoxStore(Genre.class).getAll();
	}

	/**
	 * Joins ids in the order of the indices. For example, with genre ids 5, 9 and 12 and indices
	 * [0, 2], the result is "5,12". An empty array returns null, and an index past the end throws
	 * IndexOutOfBoundsException.
	 */
	public String getSelectedGenres(Integer[] selectedIndices)
	{
		List<Genre> genres = getAllGenres();
		String selectedItems = null;

		for (Integer index : selectedIndices) {
			if (selectedItems == null) selectedItems = String.valueOf(genres.get(index).getGenre_id());
			else selectedItems += "," + genres.get(index).getGenre_id();
		}

		return selectedItems;
	}
}
