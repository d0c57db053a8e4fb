/*
 * Opens MangaDetailActivity with Robolectric against the ServerRule server and checks its tabs,
 * title, download action and favourite star. open starts the activity with the manga id as
 * arg_manga_id. page finds a tab fragment by type among the support fragment manager's fragments.
 * The tests use Wait to pump the main looper until server data reaches the views. Manga 1 and 4
 * are on the server, and 99 is not.
 */
package com.ixvavan.manga.view.activity.detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.widget.FavourWidgetPresenter;
import com.ixvavan.manga.view.activity.index.MainActivity;
import com.ixvavan.manga.view.activity.index.MainActivityTest;
import com.ixvavan.manga.view.activity.index.DownloadActivity;
import com.ixvavan.manga.view.fragment.detail.MangaChapterFragment;
import com.ixvavan.manga.view.fragment.detail.MangaDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MangaDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The first fragment of the given type wins; if none is shown, an AssertionError names the
     * type.
     */
    private Fragment page(MangaDetailActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment;
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static MangaDetailActivity open(long mangaId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangaDetailActivity.class);
        intent.putExtra("arg_manga_id", mangaId);
        // setup() takes the activity through create, start and resume to visible, so the tab
        // fragments have views when it returns.
        return Robolectric.buildActivity(MangaDetailActivity.class, intent).setup().get();
    }

    private TextView description(MangaDetailActivity activity) {
        // Looked up on every call, so it reads the fragment attached to that activity at the time.
        return page(activity, MangaDetailFragment.class).getView().findViewById(R.id.manga_description);
    }

    @Test
    public void mangaOpensToItsDetailsAndChapters() {
        MangaDetailActivity activity = open(1);
        TextView description = description(activity);
        // The description fills only once the detail request has answered.
        Wait.until(() -> description.getText().length() > 0);
        assertEquals("A pilot charts the sky beyond the last map.", description.getText().toString());
        assertEquals("Blue Horizon", activity.getSupportActionBar().getTitle().toString());
        RecyclerView chapters = page(activity, MangaChapterFragment.class).getView().findViewById(R.id.recyclerView);
        // The chapter tab's adapter must hold the 3 chapters of manga 1.
        assertEquals(3, chapters.getAdapter().getItemCount());

        // the download action opens the chapter selector with the loaded manga
        shadowOf(activity).clickMenuItem(R.id.action_download_chapters);
        // The menu click records the intent it starts, and the test reads that intent rather than
        // opening the selector.
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), selector.getComponent().getClassName());
        // The loaded manga goes to the selector as the arg_manga parcelable, carrying id 1.
        assertEquals(1L, ((Manga) selector.getParcelableExtra("arg_manga")).getManga_id());
    }

    @Test
    public void detailsOverOtherDetailsShowNotTheMangaBelow() {
        MangaDetailActivity below = open(1);
        // Manga 1 is fully loaded first, so the second activity opens above filled-in views.
        Wait.until(() -> description(below).getText().length() > 0);
        // a manga the server does not have: its tabs get nothing to show
        MangaDetailActivity missing = open(99);
        // The toast marks that the request for 99 has failed. The empty description then shows
        // manga 1's text did not carry into the second activity's tab.
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", description(missing).getText().toString());
    }

    @Test
    public void favouriteStarTogglesAndSyncs() {
        MangaDetailActivity activity = open(4);
        View star = page(activity, MangaDetailFragment.class).getView().findViewById(R.id.manga_favourite);
        // The title arriving marks the details as loaded before the star is touched.
        Wait.until(() -> "Silent Orbit".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        ViewFlipper flipper = star.findViewById(R.id.widget_flipper);
        // A separate presenter reads the same stored favourites that the star writes.
        FavourWidgetPresenter presenter = new FavourWidgetPresenter(activity, null);

        star.findViewById(R.id.container).performClick();
        // The flipper showing child 0 again is taken as the end of the toggle.
        Wait.until(() -> flipper.getDisplayedChild() == 0);
        assertTrue(presenter.isFavourite(4));
        // the server keeps it: the favourites section lists it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity's favourites section is checked here, which ties the saved favourite
        // to the server and not only to local storage.
        MainActivityTest.show(main, R.id.nav_favourites, 1);

        // The second click undoes the first, so manga 4 is no longer a favourite.
        star.findViewById(R.id.container).performClick();
        Wait.until(() -> flipper.getDisplayedChild() == 0);
        assertFalse(presenter.isFavourite(4));
    }
}
