/*
 * Robolectric test of a chapter download end to end. The details screen's menu opens
 * DownloadActivity as a selector, three chapters are chosen, and the started DownloadService is
 * run by hand before its stored results are checked. The same manga is then reopened to delete one
 * chapter through ChapterDeleteService. Finally the downloads screen deletes the download through
 * DownloadDeleteService. rows waits for a given adapter count, press lays a list out so its view
 * holders exist, and handle runs each recorded service intent.
 */
package com.ixvavan.manga.view.activity.index;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.service.ChapterDeleteService;
import com.ixvavan.manga.service.DownloadDeleteService;
import com.ixvavan.manga.service.DownloadService;
import com.ixvavan.manga.view.activity.detail.MangaDetailActivity;
import com.ixvavan.manga.view.fragment.detail.MangaChapterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The test application serves as context for the intents and presenters, and its shadow
     * records the services the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls until the list exists, has an adapter and holds exactly count rows, then looks it up
     * again for the caller; rows arrive asynchronously, so reading straight away could see an
     * empty or stale adapter.
     */
    private static RecyclerView rows(Activity activity, int count) {
        Wait.until(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return activity.findViewById(R.id.recyclerView);
    }

    // Lays the rows out, as a screen would, and taps or long-presses one
    private static void press(RecyclerView list, int position, boolean longPress) {
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; the 1000 by 1000 box gives the pressed
        // positions room to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) row.performLongClick();
        else row.performClick();
    }

    // Runs a started IntentService's intent off the main thread, as Android does
    private static void handle(Class<? extends Service> type, Intent intent) throws Exception {
        // create() runs onCreate only, so no intent is handled until the reflective call below.
        Service service = Robolectric.buildService(type, intent).create().get();
        // onHandleIntent is protected, so it is fetched with getDeclaredMethod on the concrete
        // service class and made accessible.
        Method onHandleIntent = type.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        // A separate thread keeps onHandleIntent off the main thread, as the platform does; a
        // reflective failure is rethrown as an unchecked exception on that thread.
        Thread worker = new Thread(() -> {
            try {
                onHandleIntent.invoke(service, intent);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        worker.start();
        // Blocks until the worker has ended, so the stored results are read only after the whole
        // intent has been handled.
        Wait.until(() -> !worker.isAlive());
    }

    private DownloadActivity open(int title) {
        return Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class).putExtra("key_navigation_title", title)).setup().get();
    }

    @Test
    public void chaptersDownloadThroughSelectorAndQueueIntoDownloadsAndChapterAndDownloadAreDeleted() throws Exception {
        // the details' download action opens the selector with the manga
        MangaDetailActivity details = Robolectric.buildActivity(MangaDetailActivity.class,
                new Intent(app, MangaDetailActivity.class).putExtra("arg_manga_id", 1L)).setup().get();
        // The action bar title is set once manga 1 has loaded, which marks the details as ready
        // before the menu item is clicked.
        Wait.until(() -> "Blue Horizon".equals(String.valueOf(details.getSupportActionBar().getTitle())));
        shadowOf(details).clickMenuItem(R.id.action_download_chapters);
        // The selector is built from the intent the details started, so it carries that manga.
        DownloadActivity selector = Robolectric.buildActivity(DownloadActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView chapters = rows(selector, 3);
        // Tapping positions 0, 1 and 2 selects all three chapters of the manga.
        for (int row = 0; row < 3; row++)
            press(chapters, row, false);
        selector.findViewById(R.id.selector_download).performClick();
        // The download action is expected to finish the selector at once.
        assertTrue(selector.isFinishing());

        // queued until the service has fetched the pages
        rows(open(R.string.title_activity_queue), 1);
        // The queue screen shows one row before any service has run; getNextStartedService then
        // returns the oldest recorded start, which must be the DownloadService.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        handle(DownloadService.class, download);
        BasePresenter<Manga> presenter = new BasePresenter<>(app, null);
        // get(1) reads the Manga box by id 1, the same id passed to the details screen, and after
        // the service it must be marked completed with chapters 101 to 103 present.
        assertTrue(presenter.getBoxStore().boxFor(Manga.class).get(1).isCompleted());
        assertTrue(presenter.chapterExists(101) && presenter.chapterExists(102) && presenter.chapterExists(103));

        // a downloaded chapter is deleted from the chapters tab
        MangaDetailActivity again = Robolectric.buildActivity(MangaDetailActivity.class,
                new Intent(app, MangaDetailActivity.class).putExtra("arg_manga_id", 1L)).setup().get();
        Wait.until(() -> "Blue Horizon".equals(String.valueOf(again.getSupportActionBar().getTitle())));
        // The chapters tab is found among the fragments by type, and a long press on row 0 selects
        // that chapter.
        for (Fragment page : again.getSupportFragmentManager().getFragments())
            if (page instanceof MangaChapterFragment)
                press(page.getView().findViewById(R.id.recyclerView), 0, true);
        // Deleting needs the dialog's confirmation, and only after that click is
        // ChapterDeleteService recorded as started.
        again.findViewById(R.id.action_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        handle(ChapterDeleteService.class, shadowOf(app).getNextStartedService());
        // Exactly one of chapters 101, 102 and 103 must be gone, which leaves two.
        int left = 0;
        for (long chapter = 101; chapter <= 103; chapter++)
            if (presenter.chapterExists(chapter)) left++;
        assertEquals(2, left);

        // the downloads list shows it; selecting it and deleting removes it
        DownloadActivity downloads = open(R.string.title_activity_downloads);
        // The downloads screen lists one row for the manga, and a long press selects it for
        // deletion.
        press(rows(downloads, 1), 0, true);
        downloads.findViewById(R.id.action_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent delete = shadowOf(app).getNextStartedService();
        assertEquals(DownloadDeleteService.class.getName(), delete.getComponent().getClassName());
        handle(DownloadDeleteService.class, delete);
        // Waits until the list is empty, showing the delete service removed the download.
        rows(downloads, 0);
    }
}
