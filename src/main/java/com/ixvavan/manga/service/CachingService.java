/*
 * Background IntentService that writes one Manga, passed as a parcelable extra, into the app's
 * ObjectBox store. Intents without that extra are ignored.
 */
package com.ixvavan.manga.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.ixvavan.manga.App;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.util.KeyUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class CachingService extends IntentService {

    private static final String ServiceName = "MANGA_CACHE_BUILDER";

    public CachingService() { super(ServiceName); }

    /**
     * Persist Manga models
     *
     * @param manga
     * {@link Manga}
     */
    private void persistCache(Manga manga) {
        // The application context is cast to App to reach the shared BoxStore, so the service
        // depends on running inside that application class.
        BoxStore boxStore = ((App) getApplicationContext()).getBoxStore();
        Box<Manga> mangaEntityBox = boxStore.boxFor(Manga.class);

        mangaEntityBox.put(manga);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra(KeyUtils.arg_manga_queue)) {
            Manga manga = intent.getParcelableExtra(KeyUtils.arg_manga_queue);

            persistCache(manga);
        }
    }
}
