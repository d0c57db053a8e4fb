/*
 * Robolectric tests for MangaDetailActivity's detail and chapter tabs. open builds the activity
 * for a manga id, waits until the description text is filled, which marks the details as loaded,
 * and returns the controller so a test can drive later lifecycle steps. The tests cover a manga
 * with no related manga, both tabs after the screen is stopped and restarted, and the favourite
 * toggle after its view has been removed and added back.
 */
package com.ixvavan.manga.view.fragment.detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.view.activity.detail.MangaDetailActivity;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MangaDetailFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<MangaDetailActivity> open(long mangaId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangaDetailActivity.class).putExtra("arg_manga_id", mangaId);
        // setup() brings the activity to resumed, and the controller is returned so callers can
        // pause and restart this same instance.
        ActivityController<MangaDetailActivity> controller = Robolectric.buildActivity(MangaDetailActivity.class, intent).setup();
        TextView description = controller.get().findViewById(R.id.manga_description);
        // An empty description means the details have not arrived yet.
        Wait.until(() -> description.getText().length() > 0);
        return controller;
    }

    @Test
    public void aMangaWithoutRelatedMangaShowsItsDetails() {
        // Manga 5 is expected to have no related manga, and its description must still be filled.
        TextView description = open(5).get().findViewById(R.id.manga_description);
        assertEquals("Two pen friends grow a garden of letters.", description.getText().toString());
    }

    @Test
    public void bothTabsShowTheMangaAgainWhenTheScreenComesBack() {
        // as when the reader opened from here is closed
        ActivityController<MangaDetailActivity> controller = open(1);
        // Pause, stop, restart, start and resume is the sequence a screen goes through when an
        // activity opened over it closes, and both tabs must end outside their loading state.
        controller.pause().stop().restart().start().resume();
        int tabs = 0;
        // Counting the matches proves both tab fragments are present, not only that the ones found
        // have loaded.
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments())
            if (tab instanceof MangaDetailFragment || tab instanceof MangaChapterFragment) {
                assertFalse(((ProgressLayout) tab.getView().findViewById(R.id.stateLayoutBase)).isLoading());
                tabs++;
            }
        assertEquals(2, tabs);
    }

    @Test
    public void theFavouriteTogglesAfterItsViewIsAttachedAgain() {
        MangaDetailActivity details = open(1).get();
        View favourite = details.findViewById(R.id.manga_favourite);
        // Removing the view and adding it back at its old index detaches and reattaches it in
        // place, so the click checks that the toggle still works after reattachment.
        ViewGroup parent = (ViewGroup) favourite.getParent();
        int index = parent.indexOfChild(favourite);
        parent.removeView(favourite);
        parent.addView(favourite, index);
        // The click goes to the container inside the favourite view, and afterwards manga 1 must
        // be stored as a favourite.
        favourite.findViewById(R.id.container).performClick();
        assertTrue(new BasePresenter<>(details, null).isFavourite(1));
    }
}
