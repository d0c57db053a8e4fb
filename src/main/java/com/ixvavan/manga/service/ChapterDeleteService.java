/*
 * Deletes downloaded chapters. For each Chapter in the intent, it removes the cached page image
 * files and the ChapterPage rows, then posts the chapter on EventBus. After the loop it deletes
 * the Chapter rows and, if the manga has no downloaded chapter left, its Manga rows.
 * onHandleIntent must call setUpBox and build the Glide request before the helpers run, because
 * they use those fields. Work runs on the IntentService worker thread, so the blocking Glide and
 * database calls are made directly.
 */
package com.ixvavan.manga.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavan.manga.App;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.ChapterPage;
import com.ixvavan.manga.model.entity.ChapterPage_;
import com.ixvavan.manga.model.entity.Chapter_;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.Manga_;
import com.ixvavan.manga.util.KeyUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class ChapterDeleteService extends IntentService {

    private static final String ServiceName = "STORAGE_CACHE_REMOVER";

    private Box<ChapterPage> chapterPageBox;
    private Box<Manga> mangaBox;
    private Box<Chapter> chapterBox;
    private RequestBuilder<File> requestBuilder;

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     */
    public ChapterDeleteService() { super(ServiceName); }

    /**
     * Setup BoxStore
     */
    private void setUpBox() {
        BoxStore boxStore = ((App) getApplicationContext()).getBoxStore();
        chapterBox = boxStore.boxFor(Chapter.class);
        chapterPageBox = boxStore.boxFor(ChapterPage.class);
        mangaBox = boxStore.boxFor(Manga.class);
    }

    /**
     * Delete all pages
     *
     * @param chapterPages list of pages to remove
     */
    private void deleteChapterPages(List<ChapterPage> chapterPages) {
        for (ChapterPage page : chapterPages) {
            try {
                // The request is cache-only, so it resolves to the file Glide already holds for
                // the URL. A page that is not cached makes get() fail; the failure is only logged
                // and the loop continues.
                File file = requestBuilder.load(page.getPage_image_url()).submit().get();
                if (file.exists()) {
                    if (file.delete()) {
                        Log.d(ServiceName, String.format("Successfully deleted page for %d", page.getPage_id()));
                    }
                }
            } catch (InterruptedException | ExecutionException ignored) {
                Log.d(ServiceName, String.format("failed to delete page for %d", page.getPage_id()));
            }
        }

        // Rows are removed for every page in the list, whether or not its file was found or
        // deleted.
        chapterPageBox.remove(chapterPages);
    }

    /**
     * Remove entities from db if conditions are met
     *
     * @param manga_id manga unique key
     */
    private void cleanUpEntities(long manga_id) {
        Query<Chapter> chapterQuery = chapterBox
                .query()
                .equal(Chapter_.mangaId, manga_id)
                .equal(Chapter_.chapter_downloaded, true)
                .build();

        // The check runs after the caller has removed the deleted chapters. Example: deleting the
        // last of two downloaded chapters leaves a count of 0, so the manga's rows are dropped.
        if (chapterQuery.count() < 1) {
            Query<Manga> mangaQuery = mangaBox
                    .query()
                    .equal(Manga_.manga_id, manga_id)
                    .build();

            mangaQuery.remove();
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra(KeyUtils.arg_manga_queue)) {
            setUpBox();
            requestBuilder = Glide.with(this).asFile().apply(new RequestOptions().onlyRetrieveFromCache(true));
            List<Chapter> chapterList = intent.getParcelableArrayListExtra(KeyUtils.arg_manga_queue);

            for (Chapter chapter : chapterList) {
                List<ChapterPage> pages = chapterPageBox
                        .query()
                        .equal(ChapterPage_.chapter_id, chapter.getChapter_id())
                        .build()
                        .find();
                deleteChapterPages(pages);

                // The Chapter itself is the event, posted only after its pages are gone.
                EventBus.getDefault().post(chapter);
            }

            chapterBox.remove(chapterList);
            // Runs after the chapter rows are removed so the downloaded-chapter count excludes
            // them; a missing manga id extra defaults to 0.
            cleanUpEntities(intent.getLongExtra(KeyUtils.arg_manga_id, 0));
        }
    }
}
