/*
 * Robolectric tests for MainActivity's bottom sections, its read history and its drawer. show
 * switches the bottom navigation, runs the pending fragment transaction and polls until the
 * recyclerView holds the wanted row count, so every check runs against loaded data. The first test
 * applies explore's status filter and then lets the last visible row of the latest list ask for
 * another page. The second seeds history through two presenters before opening the recent section.
 * The third follows each drawer item to the activity it starts.
 */
package com.ixvavan.manga.view.activity.index;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.activity.ReaderPresenter;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.view.activity.detail.AboutActivity;
import com.ixvavan.manga.view.activity.detail.DisclaimerActivity;
import com.ixvavan.manga.view.fragment.list.DownloadsFragment;
import com.ixvavan.manga.view.fragment.list.ListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    // Selects a bottom-bar section and waits for its list to hold the given number of rows
    public static RecyclerView show(MainActivity main, int section, int rows) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(section);
        // The section switch commits a fragment transaction; running it now keeps the poll from
        // reading the previous section's list.
        main.getSupportFragmentManager().executePendingTransactions();
        // Waiting for an exact count rather than any rows lets one helper also wait for a filtered
        // result, such as explore going from 6 rows to 2.
        Wait.until(() -> {
            RecyclerView list = main.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        return main.findViewById(R.id.recyclerView);
    }

    @Test
    public void eachRemoteSectionShowsItsFilteredListAndPagesOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main, R.id.nav_explore, 6);
        // explore's sort and status filter: the completed manga only
        shadowOf(main).clickMenuItem(R.id.action_sort);
        // The sort menu item shows a MaterialDialog whose custom view holds the status radio
        // buttons.
        MaterialDialog filter = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) filter.getCustomView().findViewById(R.id.status_completed_radio)).setChecked(true);
        filter.getActionButton(DialogAction.POSITIVE).performClick();
        RecyclerView explore = show(main, R.id.nav_explore, 2);
        // The cast relies on the adapter being a RecyclerViewAdapter of MangaBase, and every row
        // left after filtering must carry the asserted status value.
        for (MangaBase manga : ((RecyclerViewAdapter<MangaBase>) explore.getAdapter()).getAdapter())
            assertEquals("مكتمل", manga.getManga_status());
        RecyclerView latest = show(main, R.id.nav_latest, 6);
        // Switching sections also sets the action bar title to the section's name.
        assertEquals(main.getString(R.string.nav_latest), main.getSupportActionBar().getTitle().toString());

        // the last row in view asks for the next page from the rows' count: the server has no more
        ListFragment fragment = (ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Laying the list out binds its last row, and binding that row makes the fragment request
        // the next page.
        latest.measure(0, 0);
        latest.layout(0, 0, 1000, 1000);
        // The offset reaches 6, the current row count, showing the request was built from the
        // count; waiting for the refresh to stop ensures the empty answer was handled before the
        // count is checked again.
        Wait.until(() -> fragment.getTypePresenter().getCurrentOffSet() == 6);
        Wait.until(() -> !fragment.swipeRefreshLayout.isRefreshing());
        assertEquals(6, latest.getAdapter().getItemCount());
    }

    @Test
    public void recentShowsTheReadHistory() {
        // The manga uses id 2, the same id that saveHistory receives below, so both writes refer
        // to one manga.
        MangaBase read = new MangaBase();
        read.setManga_id(2);
        read.setManga_name("Crimson Blade");
        read.setManga_status("Ongoing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // what the details' "read" and the reader store
        new BasePresenter<>(main, null).saveMangaHistoryEntity(read);
        new ReaderPresenter(main, null).saveHistory(2, "Steel Rain", 0, 0);
        // One row is expected, for the single manga with stored history.
        show(main, R.id.nav_recent, 1);
        // nothing filters the history, so its search action opens the search screen
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // performIdentifierAction triggers the toolbar item directly, and the shadow records the
        // activity it starts.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Each drawer action starts one activity; getNextStartedActivity consumes that record, so
        // every later read sees only the intent of the action just taken.
        drawer.performIdentifierAction(R.id.nav_about_us, 0);
        // AboutActivity is built from the started intent to check that it shows the about text.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.text_about), ((TextView) about.findViewById(R.id.text_content)).getText().toString());
        drawer.performIdentifierAction(R.id.nav_disclaimer, 0);
        assertEquals(DisclaimerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        drawer.performIdentifierAction(R.id.nav_downloaded, 0);
        Intent downloads = shadowOf(main).getNextStartedActivity();
        // The downloads item reuses DownloadActivity with the downloads title extra, and with that
        // extra the screen's content frame must hold a DownloadsFragment.
        assertEquals(R.string.title_activity_downloads, downloads.getIntExtra("key_navigation_title", 0));
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, downloads).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DownloadsFragment);
    }
}
