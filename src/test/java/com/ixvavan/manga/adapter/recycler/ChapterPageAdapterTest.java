/*
 * Checks two things ChapterPageAdapter does with page holders it creates off-screen. The first is
 * how a page image's minimum scale follows the page's shape; it uses only laid-out views and
 * in-memory bitmaps. The second is that a holder recycled while its image request is running does
 * not take that request's outcome. It binds two holders to one page URL from the ServerRule server
 * and pumps the main looper with Wait.
 */
package com.ixvavan.manga.adapter.recycler;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewHolder;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.ChapterPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ChapterPageAdapterTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Shows a page of the given size in a 320 x 470 holder of the adapter. */
    private static SubsamplingScaleImageView show(ChapterPageAdapter adapter, int width, int height) {
        // The parent FrameLayout only supplies layout parameters, and view type 0 is the only one
        // used here.
        View page = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0).itemView;
        // Measuring and laying out at exactly 320 x 470 gives the image view its size, which the
        // scale is fitted against.
        page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 320, 470);
        SubsamplingScaleImageView image = page.findViewById(R.id.page_image);
        // A blank bitmap is enough, because only its width and height bear on the minimum scale.
        image.setImage(ImageSource.bitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        return image;
    }

    @Test
    public void aTallPageLeavesTheOtherPagesInTheUsersScaleMode() {
        // Worked numbers: a 100 x 5000 page is taller than the view, so it is fitted to the width,
        // 320 / 100 = 3.2. A 100 x 300 page fits whole at min(320/100, 470/300) = 470/300, about
        // 1.57. Both pages go through one adapter, so the tall page must not change the mode used
        // for the next.
        ChapterPageAdapter adapter = new ChapterPageAdapter(new ArrayList<ChapterPage>(), RuntimeEnvironment.getApplication(), null);
        // taller than the screen: fitted to the width
        assertEquals(3.2f, show(adapter, 100, 5000).getMinScale(), 0.01f);
        // the user's mode, fit: the whole page in view
        assertEquals(470f / 300, show(adapter, 100, 300).getMinScale(), 0.01f);
    }

    @Test
    public void aRecycledPageLeavesTheRequestOfItsEarlierPage() {
        ChapterPageAdapter adapter = new ChapterPageAdapter(new ArrayList<ChapterPage>(), RuntimeEnvironment.getApplication(), null);
        // Only the image URL is set, parsed with the app's shared Gson so the field name maps as
        // the entity declares it.
        ChapterPage page = WebService.gson.fromJson("{\"page_image_url\": \"http://localhost:8765/images/page1.png\"}", ChapterPage.class);
        RecyclerViewHolder<ChapterPage> recycled = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        RecyclerViewHolder<ChapterPage> shown = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Both holders ask for the same URL, so their requests finish at about the same moment.
        // The first is recycled right after binding.
        recycled.onBindViewHolder(page);
        shown.onBindViewHolder(page);
        adapter.onViewRecycled(recycled);

        // both requests end together: the page still shown goes on, the recycled one does not
        String processing = RuntimeEnvironment.getApplication().getString(R.string.processing);
        // Wait pumps the main looper while the request answers on a background thread. The
        // processing text on the kept holder marks that the result reached it.
        Wait.until(() -> processing.equals(((TextView) shown.itemView.findViewById(R.id.page_progress_text)).getText().toString()));
        // Read after the wait, so the recycled holder's request has had the same time to finish.
        assertNotEquals(processing, ((TextView) recycled.itemView.findViewById(R.id.page_progress_text)).getText().toString());
    }
}
