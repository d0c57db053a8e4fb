/*
 * Downloads a queue of chapters for one Manga into Glide's disk cache on the IntentService worker
 * thread. onHandleIntent resets per-run state, marks the manga as downloading and runs
 * beginDownloadOperation over the queue. For each chapter, canDownloadMore gates it,
 * loadChapterPages stores its page rows, every page image is fetched, and onPagesDownloaded
 * records chapter and overall progress. onDestroy sets isTerminated, which the loops read to stop
 * early. Progress reaches the UI through throttled EventBus events and a NotificationUtil progress
 * notification.
 */
package com.ixvavan.manga.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvavan.manga.App;
import com.ixvavan.manga.model.api.retro.IManga;
import com.ixvavan.manga.model.api.retro.IUser;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.ChapterPage;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.Notify;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.NotificationUtil;
import com.ixvavan.manga.util.ToolUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadService extends IntentService {

    private static final String ServiceName = "IMAGE_CACHE_DOWNLOADER";
    private RequestBuilder<File> requestBuilder;
    private Box<Chapter> chapterEntityBox;
    private Box<ChapterPage> chapterPageBox;
    private Box<Manga> mangaBox;
    private CommonPresenter<ResponseBody> presenter;
    /**
     * Holds the page list of the chapter being loaded. loadChapterPages clears it first, so
     * beginDownload sees null after a failed fetch.
     */
    private Container<ChapterPage> container;
    private List<Chapter> pendingQueue;
    private Manga model;
    /**
     * volatile because onDestroy writes it on the main thread while the worker thread reads it in
     * the download loops.
     */
    private volatile boolean isTerminated;
    private IManga iService;
    /**
     * Number of chapters in the queue; it is the denominator of the progress percentage.
     */
    private int chapter_total;
    private NotificationUtil notifier;
    /**
     * page_index is reset for each intent and in onPagesDownloaded.
     */
    private int page_index = 0;
    /**
     * Count of chapters finished in the current run; it is also stored as the chapter's last
     * downloaded page value.
     */
    private int chapter_index = 0;
    /**
     * Time of the last EventBus progress post, used to throttle posts to one per second.
     */
    private long startTime;

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     */
    public DownloadService() { super(ServiceName); }

    /**
     * Setup box store
     */
    private void setUpBox() {
        BoxStore boxStore = ((App) getApplicationContext()).getBoxStore();
        chapterEntityBox = boxStore.boxFor(Chapter.class);
        chapterPageBox = boxStore.boxFor(ChapterPage.class);
        mangaBox = boxStore.boxFor(Manga.class);
    }

    /**
     * Load pages for current mangaBase
     * @param chapter user selected chapter
     */
    private void loadChapterPages(Chapter chapter) {
        // Reset so that a failed request or an IOException leaves container null, which
        // beginDownload treats as a failed chapter.
        container = null;
        Call<Container<ChapterPage>> chapterPages = iService
                .getChapterPages(model.getManga_id(), chapter.getChapter_id(),
                        ToolUtils.getDeviceId(getApplicationContext()));
        try {
            Response<Container<ChapterPage>> response = chapterPages.execute();
            if (response.isSuccessful()) {
                container = response.body();
                if (container != null) {
                    // associate each chapter pages
                    // with corresponding info
                    for (ChapterPage page : container.getData()) {
                        // Each page row is tagged with the manga and chapter ids before it is
                        // stored, so the delete services can later find pages by chapter_id or
                        // manga_id.
                        page.setManga_id(model.getManga_id());
                        page.setChapter_id(chapter.getChapter_id());
                        chapterPageBox.put(page);
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Start downloading current download page
     * @param chapterPage current download page
     */
    private void startPageDownload(ChapterPage chapterPage) {
        try {
            // submit().get() blocks until Glide has the image on disk. Failures are only printed,
            // so a missing page does not stop the chapter from counting as downloaded.
            requestBuilder.load(chapterPage.getPage_image_url()).submit().get();
        } catch (InterruptedException | ExecutionException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On Pages Successfully downloaded
     * @param chapter downloaded chapter
     */
    private void onPagesDownloaded(Chapter chapter) {
        page_index = 0;
        chapter_index++;

        chapter.setChapter_downloaded(true);
        chapter.setMangaId(model.getManga_id());
        chapter.setChapter_last_downloaded_page(chapter_index);
        // Integer arithmetic: with 3 chapters queued, finishing them gives 100/3 = 33, then 66,
        // then 100.
        model.setProgress((chapter_index * 100) / chapter_total);

        // insert loaded data into db
        chapterEntityBox.put(chapter);
        mangaBox.put(model);

        long endTime = System.currentTimeMillis();
        // Events go out only when more than 1000 ms have passed since the last post or the run
        // start. A fast run may therefore reach subscribers only through the final Notify in
        // onOperationCompleted.
        if (endTime - startTime > 1000) {
            EventBus.getDefault().post(new Notify());
            EventBus.getDefault().post(chapter);

            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Start single chapter download
     * @param chapter user selected chapter
     * @return status
     */
    private boolean beginDownload(Chapter chapter) throws Exception {
        boolean status = false;
        if (canDownloadMore(chapter.getChapter_id())) {
            // check if can download more
            EventBus.getDefault().post(new Notify());
            //update download status
            loadChapterPages(chapter);

            if (container != null) {
                // Pages are taken from page_index up to getTotal(). getTotal() must not exceed the
                // data size, or subList throws and the chapter is skipped by the catch in
                // beginDownloadOperation.
                List<ChapterPage> pageList = container.getData().subList(page_index, container.getTotal());
                int page_total = pageList.size();

                for (ChapterPage chapterPage : pageList) {
                    // Checked before each page so a terminated run stops mid-chapter. Returning
                    // false here makes the caller store the chapter as not downloaded.
                    if (isTerminated) return status;
                    startPageDownload(chapterPage);

                    page_index++;
                    notifier.updateProgress(chapter, page_index, page_total);
                }

                status = true;
            }
        }
        return status;
    }

    /**
     * Check is user can download more manga
     * @param chapter_id current downloading chapter
     * @return validation status whether client can
     * download more mangas or not
     */
    private boolean canDownloadMore(long chapter_id) throws IOException {
        // Unauthenticated users are not checked with the server. Authenticated users need a
        // successful downloadChapter response, and an IOException propagates to the catch in
        // beginDownloadOperation.
        if (isTerminated) { return false; }
        else if (presenter.getPrefs().isAuthenticated()) {
            Call<ResponseBody> call = iService
                    .downloadChapter(chapter_id, ToolUtils.getDeviceId(this));
            Response<ResponseBody> response = call.execute();

            return response.isSuccessful();
        } else { return true; }
    }

    /**
     * Refresh auth user model
     */
    private void refreshUserModel() {
        if (presenter.getPrefs().isAuthenticated()) {
        IUser iUser = WebService.createService(IUser.class, this);
        Call<User> call = iUser.getProfile();

        // enqueue is asynchronous, so the loop continues while the profile refresh is in flight;
        // the result is saved later through the presenter.
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful() && response.body() != null) {
                    presenter.saveAuthUser(response.body());
                } else {
                    Log.e(ServiceName, ErrorUtils.getError(response).toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                t.printStackTrace();
                Log.e(ServiceName, t.getMessage());
            }
        });
    }}

    /**
     * Start downloading chapters with pages
     */
    private void beginDownloadOperation() {
        for (Chapter chapter : pendingQueue) {
            try {
                // A true result records progress and refreshes the stored user profile. False
                // stores the chapter as not downloaded and moves on to the next one.
                if (beginDownload(chapter)) {
                    onPagesDownloaded(chapter);
                    refreshUserModel();
                } else {
                    chapter.setChapter_downloaded(false);
                    chapterEntityBox.put(chapter);

                    Log.e(ServiceName, "Unable to load page for - " + chapter.getChapter_id());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Called once after the loop even when chapters failed or the run was terminated, so the
        // manga ends with downloading false and completed true.
        onOperationCompleted();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra(KeyUtils.arg_manga)
                && intent.hasExtra(KeyUtils.arg_manga_queue)) {
            model = intent.getParcelableExtra(KeyUtils.arg_manga);
            pendingQueue = intent.getParcelableArrayListExtra(KeyUtils.arg_manga_queue);

            // In this class the presenter serves only prefs, saving the auth user, and cleanup in
            // onDestroy.
            presenter = new BasePresenter<>(getApplicationContext(), null);
            // Init glide with the application context
            requestBuilder = Glide.with(getApplicationContext()).downloadOnly();
            // Init web services
            iService = WebService.createService(IManga.class, getApplicationContext());
            // Build notifier
            notifier = new NotificationUtil(getApplicationContext(), model);
            // Setup box store instance
            setUpBox();

            // Instance fields persist between intents, so the counters and the termination flag
            // are reset for each run.
            isTerminated = false;
            page_index = 0;
            chapter_index = 0;
            chapter_total = pendingQueue.size();

            // Update present state of mangaBase model
            model.setDownloading(true);
            model.setProgress(0.0);
            mangaBox.put(model);

            // Starts the throttle window, so the first event waits at least one second.
            startTime = System.currentTimeMillis();
            beginDownloadOperation();
        }
    }

    /**
     * Handle post download operation
     */
    private void onOperationCompleted() {
        model.setDownloading(false);
        model.setCompleted(true);
        model.setQueued(false);
        mangaBox.put(model);

        EventBus.getDefault().post(new Notify());
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before any intent has set these fields.
        if (notifier !=  null) {
            notifier.finishProgress();
        }

        if (presenter != null) { presenter.onDestroy(); }

        // Setting the flag lets a still-running worker loop stop at its next check.
        isTerminated = true;
        super.onDestroy();
    }
}
