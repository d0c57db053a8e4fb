/*
 * Robolectric tests for SplashActivity's hand-off to MainActivity and for its start-up sync. The
 * first test follows the splash's started intent into MainActivity and waits for the catalogue
 * sections to be added. It then checks the featured section's header and the intents from its
 * "more" link, a row and the search action. The second signs in over the raw API and posts
 * favourites with that token through a separate OkHttp call. It stores the token and user
 * directly, then runs the DataSyncService the splash starts and checks that the favourites arrive.
 */
package com.ixvavan.manga.view.activity.index;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.model.api.retro.IAuth;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.presenter.widget.FavourWidgetPresenter;
import com.ixvavan.manga.service.DataSyncService;
import com.ixvavan.manga.util.EntityUtils;
import com.ixvavan.manga.view.activity.detail.MangaDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void splashGoesOnToMainWithTheCatalogueSections() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waiting for the splash to finish keeps the next-started read from running before the
        // splash has moved on.
        Wait.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup sections = main.findViewById(R.id.catalog_container);
        // Sections are added to the container as their data arrives, and index 0 is the featured
        // section.
        Wait.until(() -> sections.getChildCount() > 0);
        View featured = sections.getChildAt(0);
        assertEquals(main.getString(R.string.header_featured),
                ((TextView) featured.findViewById(R.id.catalog_header_title)).getText().toString());
        RecyclerView list = featured.findViewById(R.id.recyclerView);
        // The adapter count is read without a layout pass, so it reflects the section's data and
        // not the bound views.
        assertEquals(3, list.getAdapter().getItemCount());

        // "more" hands the whole section and its title to BrowseActivity
        featured.findViewById(R.id.catalog_header_more).performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(main.getString(R.string.header_featured), browse.getStringExtra("key_navigation_title"));
        // The whole section travels as a parcelable list extra and must hold the same 3 manga the
        // section's adapter shows.
        List<?> manga = browse.getParcelableArrayListExtra("arg_manga");
        assertEquals(3, manga.size());

        // a manga of the section opens its details
        list.measure(0, 0);
        // Laying the list out creates its row views, so getChildAt(0) is not null; tapping that
        // row's container opens the details for manga 1.
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.manga_list_container).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MangaDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1L, details.getLongExtra("arg_manga_id", 0));

        // the catalogue's search action opens the search screen
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInColdStartSyncsTheUsersFavouritesWithTheStoredToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // execute() runs the call synchronously, so the login body with its token type and access
        // token is ready for the next request.
        CallbackResponse login = WebService.createService(IAuth.class, context)
                .login("password", "reader@example.com", "secret12").execute().body();
        // the user's favourites, synchronised from another device
        new OkHttpClient().newCall(new Request.Builder().url(context.getString(R.string.api_base_url) + "sync-favourites")
                .header("Authorization", login.getToken_type() + " " + login.getAccess_token())
                .post(new FormBody.Builder().add("device_id", "tablet").add("manga_ids", "2,3").build()).build()).execute().close();
        // stored as the sign-in leaves them; no request of the app has loaded the token
        BasePresenter<User> presenter = new BasePresenter<>(context, null);
        // The token entity and user are saved straight to storage, so the sync can only take the
        // token from what is stored.
        presenter.saveAuthToken(EntityUtils.createTokenEntity(login));
        presenter.saveAuthUser(login.getData());

        // the splash starts the sync before its own version request
        Robolectric.buildActivity(SplashActivity.class).create().start().postCreate(null);
        // Only create, start and postCreate have run, with no resume, yet the sync service must
        // already be recorded as started.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DataSyncService.class.getName(), sync.getComponent().getClassName());
        // Robolectric does not run a started service on its own, so one is built from the recorded
        // intent and startCommand runs the sync.
        DataSyncService service = Robolectric.buildService(DataSyncService.class, sync).create().startCommand(0, 1).get();
        // isStoppedBySelf turns true once the service calls stopSelf, so the stored favourites are
        // read after the sync has ended.
        Wait.until(() -> shadowOf(service).isStoppedBySelf());
        // The ids posted from the other device come back as the stored favourite keys in the same
        // "2,3" form.
        assertEquals("2,3", new FavourWidgetPresenter(context, null).getFavouriteKeys());
    }
}
