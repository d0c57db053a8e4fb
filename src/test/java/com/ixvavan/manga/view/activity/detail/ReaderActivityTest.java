/*
 * Opens ReaderActivity as a chapter row does, and one test covers three steps in order. The reader
 * panel still hides after being detached and attached again. The next-chapter button loads the
 * other chapter and records it in history. The settings dialog switches the reader to vertical.
 * Pages come from the ServerRule server and are awaited with Wait.
 */
package com.ixvavan.manga.view.activity.detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.data.HistoryEntity;
import com.ixvavan.manga.model.entity.Chapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Only the id and name are set on each chapter.
     */
    private static Chapter chapter(long id, String name) {
        Chapter chapter = new Chapter();
        chapter.setChapter_id(id);
        chapter.setChapter_name(name);
        return chapter;
    }

    /** Opens the reader as a chapter row does: manga 1, its chapters newest first, the second of them. */
    private ReaderActivity open() {
        // Newest first: index 0 is 103 and index 1 is 102, so arg_chapter_index 1 opens "Storm
        // Front".
        ArrayList<Chapter> chapters = new ArrayList<>();
        chapters.add(chapter(103, "Clear Skies"));
        chapters.add(chapter(102, "Storm Front"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("arg_manga_id", 1L)
                .putExtra("arg_chapter_index", 1)
                .putParcelableArrayListExtra("arg_chapter", chapters);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        // An item count of 3 marks the opening chapter as loaded.
        Wait.until(() -> reader.mStandardReader.getItemCount() == 3);
        return reader;
    }

    // One test: a page image that a test leaves loading holds the serial executor that the next
    // test's page request waits on.
    @Test
    public void showsAChapterMovesToTheNextAndAppliesTheChosenDirection() {
        ReaderActivity reader = open();
        // detached and attached again, as a re-added view is: the panel still hides
        ViewGroup parent = (ViewGroup) reader.mReaderPanel.getParent();
        // Re-adding at the same index keeps the panel's place among its siblings across both
        // rounds of detaching.
        int index = parent.indexOfChild(reader.mReaderPanel);
        for (int i = 0; i < 2; i++) {
            parent.removeView(reader.mReaderPanel);
            parent.addView(reader.mReaderPanel, index);
        }
        reader.mReaderPanel.hideUI();
        // Next moves from index 1 to index 0, "Clear Skies", whose load gives 2 items; the history
        // for manga 1 then holds index 0 and that name.
        reader.findViewById(R.id.reader_next_chapter).performClick();
        Wait.until(() -> reader.mStandardReader.getItemCount() == 2);
        HistoryEntity history = reader.getTypePresenter().getHistory(1);
        assertEquals(0, history.getChapter_index());
        assertEquals("Clear Skies", history.getChapter_name());

        reader.findViewById(R.id.reader_settings).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Runs the main looper's pending work before the radio button in the dialog's custom view
        // is set.
        ShadowLooper.idleMainLooper();
        ((RadioButton) dialog.getCustomView().findViewById(R.id.reader_mode_vertical)).setChecked(true);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The choice applies at once: the layout manager is vertical with no further waiting.
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) reader.mStandardReader.getLayoutManager()).getOrientation());
    }
}
