/*
 * Exercises BasePresenter's storage in the Robolectric application's BoxStore. It covers saving
 * the auth token and user, telling downloaded chapters from the rest, and queuing a manga for
 * download. Each test builds entities by hand or by parsing MANGA with the app's Gson, and stores
 * them through the presenter. It then reads them back through the presenter's box store or a newly
 * built one.
 */
package com.ixvavan.manga.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvavan.manga.data.TokenEntity;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.MyObjectBox;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonPresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own presenter.
     */
    private final BasePresenter<Manga> presenter = new BasePresenter<>(app, null);

    /**
     * Manga 9 with three chapters, ids 1 to 3, and one related manga, id 4 named Red; each nested
     * container holds a total and a data list.
     */
    private static final String MANGA = "{\"manga_id\": 9, \"manga_name\": \"Blue\", \"manga_status\": \"Completed\","
            + " \"manga_chapters\": {\"total\": 3, \"data\": [{\"chapter_id\": 1, \"chapter_name\": \"one\"},"
            + " {\"chapter_id\": 2, \"chapter_name\": \"two\"}, {\"chapter_id\": 3, \"chapter_name\": \"three\"}]},"
            + " \"related_manga\": {\"total\": 1, \"data\": [{\"manga_id\": 4, \"manga_name\": \"Red\"}]}}";

    @Test
    public void signingInKeepsOneTokenAndOneUser() {
        // Two tokens are saved in a row; the count of 1 below shows the second replaces the first
        // rather than adding a row.
        presenter.saveAuthToken(new TokenEntity("first", "Bearer", 3600, null, null));
        presenter.saveAuthToken(new TokenEntity("second", "Bearer", 3600, null, "refresh"));
        User user = new User();
        user.setUser_id(5);
        user.setUsername("first");
        // The same User object, user_id 5, is saved twice with a changed name. The second save
        // returns a positive value, and the box still holds one user, now named "second".
        presenter.saveAuthUser(user);
        user.setUsername("second");
        assertTrue(presenter.saveAuthUser(user) > 0);

        assertEquals(1, presenter.getBoxStore().boxFor(TokenEntity.class).count());
        assertEquals("second", presenter.getToken().getAccess_token());
        assertEquals(1, presenter.getBoxStore().boxFor(User.class).count());
        assertEquals("second", presenter.getCurrentUser().getUsername());
        // Saving the token and user also leaves the preferences marked as authenticated.
        assertTrue(presenter.getPrefs().isAuthenticated());
    }

    @Test
    public void downloadedChaptersAreToldFromTheRest() {
        Manga manga = WebService.gson.fromJson(MANGA, Manga.class);
        // Each chapter is tied to manga 9, and only chapter 2 is marked downloaded before it is
        // put.
        for (Chapter chapter : manga.getManga_chapters().getData()) {
            chapter.setMangaId(9);
            chapter.setChapter_downloaded(chapter.getChapter_id() == 2);
            presenter.getBoxStore().boxFor(Chapter.class).put(chapter);
        }
        // Chapter 3 is stored but not downloaded, and chapterExists gives false for it, so only
        // the downloaded flag counts.
        assertTrue(presenter.chapterExists(2));
        assertFalse(presenter.chapterExists(3));

        // Worked case: of chapters 1, 2 and 3 only 2 is downloaded, leaving "one" and "three" in
        // their original order.
        List<Chapter> notDownloaded = presenter.getNotDownloadedChapters(manga);
        assertEquals(2, notDownloaded.size());
        assertEquals("one", notDownloaded.get(0).getChapter_name());
        assertEquals("three", notDownloaded.get(1).getChapter_name());
    }

    @Test
    public void queuedMangaIsReadBackAfterARestart() {
        Manga manga = WebService.gson.fromJson(MANGA, Manga.class);
        // The chapter list is copied into a new ArrayList before it is passed.
        presenter.saveDownload(manga, new ArrayList<>(manga.getManga_chapters().getData()));

        // A second BoxStore built from the same context reads back what the presenter wrote, as
        // after a restart.
        Manga stored = MyObjectBox.builder().androidContext(app).build().boxFor(Manga.class).get(9);
        assertEquals("Blue", stored.getManga_name());
        assertTrue(stored.isQueued());
        // The nested containers survive storage: total 3, the third chapter named "three", and the
        // related manga named "Red".
        assertEquals(3, stored.getManga_chapters().getTotal());
        assertEquals("three", stored.getManga_chapters().getData().get(2).getChapter_name());
        assertEquals("Red", stored.getRelated_manga().getData().get(0).getManga_name());
    }

    @Test
    public void aMangaWithoutAStatusIsQueuedToo() {
        // The JSON has no manga_status, so that field stays null.
        Manga manga = WebService.gson.fromJson("{\"manga_id\": 8, \"manga_name\": \"Grey\"}", Manga.class);
        // saveDownload returns true with no status and an empty chapter list, and the stored
        // status remains null.
        assertTrue(presenter.saveDownload(manga, new ArrayList<>()));
        assertNull(presenter.getBoxStore().boxFor(Manga.class).get(8).getManga_status());
    }
}
