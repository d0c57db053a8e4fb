/*
 * Runs DownloadService's intent handling on a worker thread against the ServerRule server, then
 * checks what it stored in the app's BoxStore. It checks each manga's progress and completion, the
 * pages saved for each chapter, and each chapter's downloaded flag. queue builds each intent, and
 * handle feeds the intents in order to one service instance while pumping the main looper. The
 * tests then query the stored entities.
 */
package com.ixvavan.manga.service;

import android.content.Intent;
import android.os.Looper;

import com.ixvavan.manga.App;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.ChapterPage;
import com.ixvavan.manga.model.entity.ChapterPage_;
import com.ixvavan.manga.model.entity.Chapter_;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.Manga_;

import io.objectbox.BoxStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Rule public ServerRule server = new ServerRule();

    private Intent queue(long mangaId, long... chapterIds) {
        // Only the ids and a status are set; everything the assertions read comes from the
        // service's own work.
        Manga manga = new Manga();
        manga.setManga_id(mangaId);
        manga.setManga_status("Ongoing");
        ArrayList<Chapter> chapters = new ArrayList<>();
        for (long id : chapterIds) {
            Chapter chapter = new Chapter();
            chapter.setChapter_id(id);
            chapters.add(chapter);
        }
        // The manga and its chapter list travel as the arg_manga parcelable and the
        // arg_manga_queue parcelable list.
        return new Intent().putExtra("arg_manga", manga).putParcelableArrayListExtra("arg_manga_queue", chapters);
    }

    /** Runs the intents on one service instance, as an IntentService does, off the main thread. */
    private void handle(Intent... intents) throws InterruptedException {
        // One created instance handles every intent, so anything the service keeps on itself
        // carries from one intent to the next.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // onHandleIntent is called directly on a separate thread, which leaves the test thread
        // free to run the main looper.
        Thread worker = new Thread(() -> {
            for (Intent intent : intents)
                service.onHandleIntent(intent);
        });
        worker.start();
        // Glide completes its downloads through the main looper.
        while (worker.isAlive()) {
            // idle runs the pending main-looper tasks, then join(10) waits briefly, so the looper
            // keeps turning until the worker ends.
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
    }

    @Test
    public void eachQueuedMangaCountsItsOwnChapters() throws Exception {
        // Manga 1 queues chapters 101 and 102, and manga 2 queues only 201. Manga 2's one chapter
        // out of one must give 100.0 and completion on its own count.
        handle(queue(1, 101, 102), queue(2, 201));
        BoxStore store = ((App) RuntimeEnvironment.getApplication()).getBoxStore();
        Manga second = store.boxFor(Manga.class).query().equal(Manga_.manga_id, 2).build().findFirst();
        assertEquals(100.0, second.getProgress(), 0);
        assertTrue(second.isCompleted());
        // Chapter 201 must end with exactly 2 stored pages.
        assertEquals(2, store.boxFor(ChapterPage.class).query().equal(ChapterPage_.chapter_id, 201).build().count());
    }

    @Test
    public void aChapterWhosePagesCanNotBeHadIsNotDownloaded() throws Exception {
        // Chapter 101 can be downloaded and chapter 999 cannot. The first must still be marked
        // downloaded while the second stays unmarked with no pages stored.
        handle(queue(1, 101, 999));
        BoxStore store = ((App) RuntimeEnvironment.getApplication()).getBoxStore();
        assertTrue(store.boxFor(Chapter.class).query().equal(Chapter_.chapter_id, 101).build().findFirst().isChapter_downloaded());
        assertFalse(store.boxFor(Chapter.class).query().equal(Chapter_.chapter_id, 999).build().findFirst().isChapter_downloaded());
        assertEquals(0, store.boxFor(ChapterPage.class).query().equal(ChapterPage_.chapter_id, 999).build().count());
    }
}
