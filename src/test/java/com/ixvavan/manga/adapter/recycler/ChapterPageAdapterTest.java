package com.ixvavan.manga.adapter.recycler;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixvavan.manga.R;
import com.ixvavan.manga.model.entity.ChapterPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChapterPageAdapterTest {

    /** Shows a page of the given size in a 320 x 470 holder of the adapter. */
    private static SubsamplingScaleImageView show(ChapterPageAdapter adapter, int width, int height) {
        View page = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0).itemView;
        page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 320, 470);
        SubsamplingScaleImageView image = page.findViewById(R.id.page_image);
        image.setImage(ImageSource.bitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        return image;
    }

    @Test
    public void aTallPageLeavesTheOtherPagesInTheUsersScaleMode() {
        ChapterPageAdapter adapter = new ChapterPageAdapter(new ArrayList<ChapterPage>(), RuntimeEnvironment.getApplication(), null);
        // taller than the screen: fitted to the width
        assertEquals(3.2f, show(adapter, 100, 5000).getMinScale(), 0.01f);
        // the user's mode, fit: the whole page in view
        assertEquals(470f / 300, show(adapter, 100, 300).getMinScale(), 0.01f);
    }
}
