/*
 * Deletes whole downloaded manga. For each MangaBase in the intent, it removes cached page files
 * through a cache-only Glide request, then the ChapterPage rows, the downloaded Chapter rows and
 * the Manga row. It posts a Notify event after each manga. setUpBox and the Glide builder are
 * prepared in onHandleIntent before the loop, because the helper depends on requestBuilder and the
 * boxes. Here the page helper only touches files; the caller removes the rows.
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
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.Notify;
import com.ixvavan.manga.util.KeyUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class DownloadDeleteService extends IntentService {

    private static final String ServiceName = "MANGA_DELETE_SERVICE";

    private Box<ChapterPage> chapterPageBox;
    private Box<Chapter> chapterBox;
    private Box<Manga> mangaBox;
    private RequestBuilder<File> requestBuilder;

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     */
    public DownloadDeleteService() { super(ServiceName); }

    /**
     * Setup Box
     */
    private void setUpBox() {
        BoxStore boxStore = ((App) getApplicationContext()).getBoxStore();
        chapterPageBox = boxStore.boxFor(ChapterPage.class);
        chapterBox = boxStore.boxFor(Chapter.class);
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
                // With onlyRetrieveFromCache, get() yields the cached file for the URL or throws
                // ExecutionException when it is absent. That case is logged and the next page is
                // tried.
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
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra(KeyUtils.arg_manga_queue)) {
            setUpBox();

            List<MangaBase> mangaBaseList = intent.getParcelableArrayListExtra(KeyUtils.arg_manga_queue);
            requestBuilder = Glide.with(this).asFile().apply(new RequestOptions().onlyRetrieveFromCache(true));

            for (MangaBase mangaBase : mangaBaseList) {
                List<ChapterPage> pages = chapterPageBox
                        .query()
                        .equal(ChapterPage_.manga_id, mangaBase.getManga_id())
                        .build()
                        .find();
                deleteChapterPages(pages);
                // Page rows are dropped after the file pass, however many files were actually
                // deleted.
                chapterPageBox.remove(pages);

                QueryBuilder<Chapter> query = chapterBox.query();
                // Only chapters flagged downloaded for this manga are removed; other Chapter rows
                // for the same manga stay.
                query
                        .equal(Chapter_.mangaId, mangaBase.getManga_id())
                        .equal(Chapter_.chapter_downloaded, true)
                        .build()
                        .remove();

                // Removes by object id, using the manga id as the Manga box id.
                mangaBox.remove(mangaBase.getManga_id());

                // One Notify is posted per manga, so listeners refresh as each manga finishes
                // rather than once at the end.
                EventBus.getDefault().post(new Notify());
            }
        }
    }
}
