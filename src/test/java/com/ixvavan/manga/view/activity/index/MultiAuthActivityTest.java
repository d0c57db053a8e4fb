/*
 * Robolectric tests for MultiAuthActivity's two social sign-in buttons and for its recovery from a
 * failed sign-in. signInWith clicks a button, waits for the hub to finish and reads the stored
 * preferences, user and token back through a separate BasePresenter. signOut invalidates the token
 * state after each test.
 */
package com.ixvavan.manga.view.activity.index;

import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.base.custom.async.TokenReference;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MultiAuthActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void signOut() {
        TokenReference.invalidateInstance(RuntimeEnvironment.getApplication());
    }

    private void signInWith(int button, String name) {
        MultiAuthActivity hub = Robolectric.buildActivity(MultiAuthActivity.class).setup().get();
        hub.findViewById(button).performClick();
        // The hub finishes only after the asynchronous sign-in, so storage read any earlier could
        // still be empty.
        Wait.until(hub::isFinishing);
        BasePresenter<User> presenter = new BasePresenter<>(hub, null);
        assertTrue(presenter.getPrefs().isAuthenticated());
        assertEquals(name, presenter.getCurrentUser().getUser_full_name());
        assertNotNull(presenter.getToken());
    }

    @Test
    public void facebookAndTwitterSignInSaveTheUser() {
        // Both sign-ins run in one test with no sign-out between them, so the second must replace
        // the first user's stored name.
        signInWith(R.id.social_facebook_login, "Facebook reader");
        signInWith(R.id.social_twitter_login, "Twitter reader");
    }

    @Test
    public void aFailedSocialSignInLeavesTheLoadingState() {
        MultiAuthActivity hub = Robolectric.buildActivity(MultiAuthActivity.class).setup().get();
        // onError is called straight after the click, while the hub is still loading, which puts
        // it on the failure path; its ProgressLayout must then leave the loading state.
        hub.findViewById(R.id.social_facebook_login).performClick();
        // as the sign-in service answers when the provider refuses
        hub.onError(new Exception("Sign-in refused"));
        assertFalse(((ProgressLayout) hub.findViewById(R.id.container)).isLoading());
    }
}
