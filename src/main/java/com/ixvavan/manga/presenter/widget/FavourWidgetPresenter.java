/*
 * Keeps the local favourite-manga set in the ObjectBox FavouriteEntity box and derives icon and
 * sync data from it. The inherited isFavourite check picks the star icon and also decides whether
 * saveFavourite removes or adds, so repeated saveFavourite calls toggle the state.
 * getFavouriteKeys reads the whole box into a comma-separated id string for server sync.
 */
package com.ixvavan.manga.presenter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;

import com.ixvavan.manga.R;
import com.ixvavan.manga.data.FavouriteEntity;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.presenter.CommonPresenter;

import java.util.List;

import io.objectbox.query.Query;
import retrofit2.Callback;

public class FavourWidgetPresenter extends CommonPresenter<CallbackResponse> {

    /**
     * Created on the first add and reused for later adds; only its manga_id is overwritten before
     * each put.
     */
    private FavouriteEntity favouriteEntity;

    public FavourWidgetPresenter(Context context, @Nullable Callback<CallbackResponse> callback) {
        super(context, callback);
    }

    /**
     * Resolve the icon for the manga's favourite state
     *
     * @param manga_id initial identifier
     * @return resolved drawable
     */
    public Drawable isFavouriteIcon(long manga_id) {
        return AppCompatResources.getDrawable(mContext, !isFavourite(manga_id)
                ? R.drawable.ic_star_border_grey_600_36dp : R.drawable.ic_star_grey_600_36dp);
    }

    /**
     * Mark or unmark manga as favourite
     *
     * @param manga_id initial identifier
     * @return true if the manga was saved as favourite
     */
    public boolean saveFavourite(long manga_id) {
        boolean saved = false;
        // When the manga is already a favourite, the entity is removed using manga_id as its box
        // id, and the method returns false.
        if (isFavourite(manga_id)) { getBoxStore(FavouriteEntity.class).remove(manga_id);
        } else {
            if (favouriteEntity == null) { favouriteEntity = new FavouriteEntity(); }
            favouriteEntity.setManga_id(manga_id);

            long id = getBoxStore(FavouriteEntity.class).put(favouriteEntity);
            // True only when the id returned by put equals manga_id, so success depends on the
            // entity being stored under the manga's own id.
            saved = id == manga_id;
        }
        return saved;
    }

    public String getFavouriteKeys() {
        Query<FavouriteEntity> query = getBoxStore(FavouriteEntity.class)
                .query().build();
        List<FavouriteEntity> favouriteEntities = query.find();
        // Stays null when the box is empty, so callers get null rather than an empty string.
        String manga_ids = null;

        // Example: stored ids 3 and 7 give "3", then "3,7".
        for (FavouriteEntity entity : favouriteEntities) {
            if (manga_ids == null) {
                manga_ids = String.valueOf(entity.getManga_id());
            } else {
                manga_ids = manga_ids + "," + String.valueOf(entity.getManga_id());
            }
        }
        return manga_ids;
    }
}
