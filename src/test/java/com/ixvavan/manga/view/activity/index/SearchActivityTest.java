/*
 * Robolectric tests for SearchActivity's name search, its genre filter dialog and BrowseActivity's
 * genre listing. showsRows polls until the activity's recyclerView holds an exact row count. The
 * genre test first runs DataSyncService so the genres are in storage, picks a chip in the filter
 * dialog, then follows the started intent into BrowseActivity. The last test opens BrowseActivity
 * with the same genre id and runs no sync first.
 */
package com.ixvavan.manga.view.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.model.entity.Genre;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.service.DataSyncService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static void showsRows(Activity activity, int rows) {
        Wait.until(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
    }

    @Test
    public void searchByNameShowsTheMatches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText text = search.findViewById(R.id.search_editText);
        text.setText("blue");
        // IME_ACTION_SEARCH is the action the keyboard's search key sends, so this runs the query
        // the same way a user would.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        showsRows(search, 1);

        // a row tapped while it leaves the list has no position: the tap does nothing
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // A holder that is created but never bound or attached has no adapter position, so its
        // click handler must ignore the tap; the cast relies on the holder being its own click
        // listener, and the test passes if nothing is thrown.
        RecyclerView.ViewHolder leaving = list.getAdapter().createViewHolder(list, 0);
        ((View.OnClickListener) leaving).onClick(leaving.itemView);
    }

    @Test
    public void genreFilterShowsTheGenresManga() {
        // the genres as the start's sync stores them
        Robolectric.buildIntentService(DataSyncService.class, new Intent()).create().startCommand(0, 1);
        BasePresenter<Genre> presenter = new BasePresenter<>(RuntimeEnvironment.getApplication(), null);
        // startCommand delivers the intent as the platform would, and the genres are stored
        // asynchronously, hence the wait for all 8.
        Wait.until(() -> presenter.getBoxStore().boxFor(Genre.class).count() == 8);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.customFilterGenres).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ViewGroup chips = dialog.getCustomView().findViewById(R.id.flexbox_drawable);
        // The seventh chip, at index 6, is expected to come out as genre id "7" in the started
        // intent.
        chips.getChildAt(6).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("7", intent.getStringExtra("arg_genre_include_ids"));

        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
        // The title is the genre's name for id 7, as the activity sets it from the intent.
        assertEquals("Sci-Fi", browse.getTitle().toString());
        showsRows(browse, 2);
    }

    @Test
    public void aGenreNotStoredYetStillShowsItsManga() {
        // as a genre row opens it before the start's sync has stored the genres
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class).putExtra("arg_genre_include_ids", "7");
        // No sync runs in this test before BrowseActivity opens, yet its list must still reach the
        // genre's 2 manga.
        showsRows(Robolectric.buildActivity(BrowseActivity.class, intent).setup().get(), 2);
    }
}
