/*
 * Shared presenter that reads the stored auth token, looks up genre names by id, builds catalogue
 * section titles from string resources and picks the chapter limit from the login state.
 */
package com.ixvavan.manga.presenter.base;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ixvavan.manga.R;
import com.ixvavan.manga.data.TokenEntity;
import com.ixvavan.manga.model.entity.Catalogue;
import com.ixvavan.manga.model.entity.Genre;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.KeyUtils;

import io.objectbox.Box;

import java.util.List;

import retrofit2.Callback;

public class BasePresenter<T> extends CommonPresenter<T> {

	public BasePresenter(Context context, @Nullable Callback<T> callback) {
		super(context, callback);
	}

	@Nullable
	public TokenEntity getToken() {
		Box<TokenEntity> box = getBoxStore(TokenEntity.class);
		List<TokenEntity> entities = box.getAll();
		// Returns the first stored token, or null when the box is empty; saveAuthToken keeps at
		// most one token.
		return entities != null && entities.size() > 0 ? entities.get(0) : null;
	}

	public String getGenreName(String genre_id) {
		// genre_id must be numeric, or Long.valueOf throws NumberFormatException; the parsed value
		// is used as the box key.
		long gen_id = Long.valueOf(genre_id);
		Box<Genre> box = getBoxStore(Genre.class);
		// A genre that is not stored (yet) has no name.
		Genre genre = box.get(gen_id);
		return genre != null ? genre.getGenre_name() : null;
	}

	public String getTitle(Catalogue model) {
		String title = null;
		// An unknown type returns null. For "because_you_read", the first manga's name fills the
		// header, or an empty string when the list is empty.
		switch (model.getType()) {
			case KeyUtils.CATALOG_TYPE_FEATURED:
				title = mContext.getString(R.string.header_featured);
				break;
			case "because_you_read":
				List<MangaBase> list = model.getManga_list().getData();
				String manga_name = "";
				if (!list.isEmpty()) manga_name = list.get(0).getManga_name();
				title = mContext.getString(R.string.header_because_you_read, manga_name);
				break;
			case KeyUtils.CATALOG_TYPE_READING_NOW:
				title = mContext.getString(R.string.header_reading_now);
				break;
			case KeyUtils.CATALOG_TYPE_READING_WEEK:
				title = mContext.getString(R.string.header_reading_this_week);
				break;
		}
		return title;
	}

	public int getChapterLimit() {
		// Falls back to the anonymous limit when not authenticated or when no user is stored.
		return getPrefs().isAuthenticated() && getCurrentUser() != null ?
				getCurrentUser().getChapters_limit() : KeyUtils.ANONYMOUS_CHAPTER_LIMIT;
	}
}
