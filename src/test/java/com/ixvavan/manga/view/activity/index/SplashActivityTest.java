package com.ixvavan.manga.view.activity.index;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.view.activity.detail.MangaDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void splashGoesOnToMainWithTheCatalogueSections() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup sections = main.findViewById(R.id.catalog_container);
        Wait.until(() -> sections.getChildCount() > 0);
        View featured = sections.getChildAt(0);
        assertEquals(main.getString(R.string.header_featured),
                ((TextView) featured.findViewById(R.id.catalog_header_title)).getText().toString());
        RecyclerView list = featured.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        // "more" hands the whole section and its title to BrowseActivity
        featured.findViewById(R.id.catalog_header_more).performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(main.getString(R.string.header_featured), browse.getStringExtra("key_navigation_title"));
        List<?> manga = browse.getParcelableArrayListExtra("arg_manga");
        assertEquals(3, manga.size());

        // a manga of the section opens its details
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.manga_list_container).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MangaDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1L, details.getLongExtra("arg_manga_id", 0));

        // the catalogue's search action opens the search screen
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
