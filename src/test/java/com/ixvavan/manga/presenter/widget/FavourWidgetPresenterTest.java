/*
 * Checks that saveFavourite toggles a manga id. The first save of an id adds it and returns true,
 * and a second save removes it and returns false. Worked case: adding 12 then 40 gives
 * getFavouriteKeys "12,40", joined by commas in the order added. Saving 12 again removes it and
 * leaves "40".
 */
package com.ixvavan.manga.presenter.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavourWidgetPresenterTest {

    @Test
    public void savingTogglesTheFavourite() {
        FavourWidgetPresenter presenter = new FavourWidgetPresenter(RuntimeEnvironment.getApplication(), null);
        assertTrue(presenter.saveFavourite(12));
        assertTrue(presenter.saveFavourite(40));
        assertTrue(presenter.isFavourite(12));
        assertEquals("12,40", presenter.getFavouriteKeys());

        assertFalse(presenter.saveFavourite(12));
        assertFalse(presenter.isFavourite(12));
        assertEquals("40", presenter.getFavouriteKeys());
    }
}
