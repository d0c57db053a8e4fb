/*
 * Checks that HistoryPresenter lists read manga newest first, by when each was last read.
 * ReaderPresenter saves three manga and four history entries, and the presenter's asynchronous
 * result is collected with Wait.
 */
package com.ixvavan.manga.presenter.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvavan.manga.Wait;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.activity.ReaderPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryPresenterTest {

    @Test
    public void historyComesBackNewestFirst() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ReaderPresenter reader = new ReaderPresenter(app, null);
        for (long id = 1; id <= 3; id++) {
            MangaBase manga = new MangaBase();
            manga.setManga_id(id);
            manga.setManga_name("manga " + id);
            manga.setManga_status("Ongoing");
            // Each history entry below refers to one of these stored manga by its id.
            reader.saveMangaHistoryEntity(manga);
        }
        reader.saveHistory(2, "chapter 1", 0, 4);
        // The short sleeps give each save a distinct timestamp, so the order depends on time
        // alone; two saves could otherwise tie.
        Thread.sleep(5);
        reader.saveHistory(1, "chapter 2", 1, 0);
        Thread.sleep(5);
        reader.saveHistory(3, "chapter 1", 0, 2);
        Thread.sleep(5);
        // Manga 2 is read again last, so the expected order becomes 2, 3, 1. Its page index of 7
        // shows the later save updated its one entry rather than adding a second.
        reader.saveHistory(2, "chapter 3", 2, 7);
        assertEquals(7, reader.getHistory(2).getPage_index());

        List<List<? extends MangaBase>> result = new ArrayList<>();
        // getCurrentHistory delivers its list through the callback; result::add collects it, and
        // Wait pumps the main looper until it arrives.
        new HistoryPresenter<>(app, null).getCurrentHistory(result::add);
        Wait.until(() -> !result.isEmpty());
        List<? extends MangaBase> history = result.get(0);
        assertEquals(3, history.size());
        assertEquals("manga 2", history.get(0).getManga_name());
        assertEquals("manga 3", history.get(1).getManga_name());
        assertEquals("manga 1", history.get(2).getManga_name());
    }
}
