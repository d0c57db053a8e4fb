/*
 * Pulls genres and the user's favourites from the server and mirrors them into local ObjectBox
 * boxes. A FavourWidgetPresenter is created to reach the store and to build the comma-separated
 * favourite keys. Genres are replaced wholesale when the local box is empty or its count differs
 * from the server total. Favourites follow the same replace rule, plus a deduplication step that
 * pushes local keys back through syncChanges when the unique count mismatches the server total.
 * setUpBox must run first, since every step uses its fields.
 */
package com.ixvavan.manga.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixvavan.manga.R;
import com.ixvavan.manga.data.FavouriteEntity;
import com.ixvavan.manga.model.api.retro.IManga;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.Genre;
import com.ixvavan.manga.model.entity.Json;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.widget.FavourWidgetPresenter;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.NotificationUtil;
import com.ixvavan.manga.util.ToolUtils;

import io.objectbox.Box;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DataSyncService extends IntentService {

    private static final String ServiceName = "DATA_SYNCHRONIZATION_SERVICE";
    private Box<FavouriteEntity> favouriteBox;
    private Box<Genre> genreBox;
    private FavourWidgetPresenter presenter;
    private NotificationUtil notificationUtil;

    public DataSyncService() { super(ServiceName); }

    private void setUpBox() {
        presenter = new FavourWidgetPresenter(getApplicationContext(), null);
        notificationUtil = new NotificationUtil(getApplicationContext());

        favouriteBox = presenter.getBoxStore().boxFor(FavouriteEntity.class);
        genreBox = presenter.getBoxStore().boxFor(Genre.class);
    }

    /**
     * Synchronize database data with online server
     */
    private void syncChanges() {
        // The keys come from the local box, so this may be null when no favourites are stored;
        // that value is sent unchanged.
        String favouriteKeys = presenter.getFavouriteKeys();
        try {
            String deviceId = ToolUtils.getDeviceId(getApplicationContext());
            Call<CallbackResponse> call = WebService.createService(IManga.class, getApplicationContext()).syncMangaFavourites(deviceId, favouriteKeys);
            Response<CallbackResponse> response = call.execute();

            if (response.isSuccessful() && response.body() != null) {
                Log.d(toString(), "syncChanges() executed successfully");
            } else {
                Log.e(toString(), ErrorUtils.getError(response).toString());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validate data locally stored
     * against data returned from online server
     *
     * @param favouriteContainer response from online server
     * @return data without duplicates
     */
    private List<MangaBase> getUnique(Container<MangaBase> favouriteContainer) {
        List<FavouriteEntity> favouriteList = new ArrayList<>();
        List<MangaBase> dataClone = new ArrayList<>();

        for (MangaBase model : favouriteContainer.getData()) {
            // contains() relies on MangaBase.equals, so a later item equal to an earlier one is
            // dropped and the first occurrence is kept.
            if (!dataClone.contains(model)) {
                favouriteList.add(new FavouriteEntity(model.getManga_id()));
                dataClone.add(model);
            }
        }

        // Example: data [A, B, A] with total 3 gives 2 unique entries. Since 2 differs from 3,
        // local keys are pushed to the server before the caller compares counts. favouriteList is
        // used only for this count.
        if (favouriteList.size() != favouriteContainer.getTotal()) {
            syncChanges();
        }

        return dataClone;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        setUpBox();

        try {
            IManga webService = WebService.createService(IManga.class, getApplicationContext());

            Call<Container<Genre>> genreCall = webService.getGenres();
            Response<Container<Genre>> genreResponse = genreCall.execute();

            if (genreResponse.isSuccessful()) {
                Container<Genre> genreContainer = genreResponse.body();

                if (genreContainer != null &&
                        (genreBox.count() < 1 || genreBox.count() != genreContainer.getTotal())) {
                    // The genres are replaced as a whole, with removeAll before the put, so stale
                    // genres do not survive a refresh.
                    genreBox.removeAll();
                    genreBox.put(genreContainer.getData());
                }
            }

            Call<Container<MangaBase>> favouriteCall = webService.getManga(KeyUtils.keys_list_types[KeyUtils.TYPE_FAVOURITES], 250, 0,
                    new Json.JsonBuilder(getApplicationContext()).build());
            Response<Container<MangaBase>> favouriteResponse = favouriteCall.execute();

            if (favouriteResponse.isSuccessful()) {
                Container<MangaBase> favouriteContainer = favouriteResponse.body();

                // getUnique, and with it any syncChanges call, runs only when the local box
                // already holds entries, because the || short-circuits on an empty box. Example: a
                // local count of 2 against 2 unique server items leaves the box untouched, while a
                // local count of 5 triggers a full replace.
                if (favouriteContainer != null && (favouriteBox.count() < 1
                        || favouriteBox.count() != getUnique(favouriteContainer).size())) {
                    favouriteBox.removeAll();

                    List<FavouriteEntity> favouriteList = new ArrayList<>(favouriteContainer.getTotal());
                    // The rebuild iterates the raw server data, not the deduplicated list that
                    // getUnique returned.
                    for (MangaBase model : favouriteContainer.getData()) {
                        favouriteList.add(new FavouriteEntity(model.getManga_id()));
                    }

                    favouriteBox.put(favouriteList);
                    // The message reports the box count after the put.
                    notificationUtil.buildSingle(getString(R.string.text_favourites_synced, favouriteBox.count()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
