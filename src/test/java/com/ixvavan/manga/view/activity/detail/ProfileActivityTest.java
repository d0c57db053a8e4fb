/*
 * Opens ProfileActivity signed in through the ServerRule server. It checks that the user's full
 * name is shown and can be changed, and that a failed image upload ends the loading state. open
 * logs in synchronously and stores the token and user as the e-mail sign-in does, then builds the
 * activity. signOut invalidates the TokenReference singleton after each test.
 */
package com.ixvavan.manga.view.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.base.custom.async.TokenReference;
import com.ixvavan.manga.model.api.retro.IAuth;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.service.ProfileUpdateImageService;
import com.ixvavan.manga.util.EntityUtils;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        TokenReference.invalidateInstance(context);
    }

    private static boolean shows(View view, String text) {
        // Walks the view tree depth-first and matches any TextView whose text equals the given
        // string exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Signs in as the e-mail sign-in leaves it and opens the profile. */
    private ProfileActivity open(BasePresenter<User> presenter) throws Exception {
        // execute() logs in synchronously on the test thread with the server's ready account.
        CallbackResponse login = WebService.createService(IAuth.class, context)
                .login("password", "reader@example.com", "secret12").execute().body();
        // EntityUtils builds the stored token entity from the login response.
        presenter.saveAuthToken(EntityUtils.createTokenEntity(login));
        presenter.saveAuthUser(login.getData());
        // The activity is built only after storage, so it finds a signed-in user when created.
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @Test
    public void profileShowsTheUserAndChangesTheName() throws Exception {
        BasePresenter<User> presenter = new BasePresenter<>(context, null);
        ProfileActivity profile = open(presenter);
        // "Demo Reader" is the full name the server gives this account.
        assertTrue(shows(profile.getWindow().getDecorView(), "Demo Reader"));
        profile.findViewById(R.id.action_edit_profile_full_name).performClick();
        // The edit action opens a MaterialDialog with a text input, and ShadowDialog hands back
        // the most recent one.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Renamed Reader");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The change shows in storage: the presenter's current user takes the new full name once
        // the update answers.
        Wait.until(() -> "Renamed Reader".equals(presenter.getCurrentUser().getUser_full_name()));
    }

    @Test
    public void anUploadThatCannotReachTheServerLeavesTheLoadingState() throws Exception {
        ProfileActivity profile = open(new BasePresenter<>(context, null));
        // the image picked in the gallery
        Uri image = Uri.parse("content://media/external/images/media/1");
        // Registering a stream lets the content URI be read through the content resolver, which
        // serves the bytes of a page image file.
        shadowOf(context.getContentResolver()).registerInputStream(image, new FileInputStream("stubs/server/images/page1.png"));
        // Request code 22 with RESULT_OK and the URI reaches the first fragment as a gallery
        // result, and the state layout turns to loading at once.
        profile.getSupportFragmentManager().getFragments().get(0).onActivityResult(22, Activity.RESULT_OK, new Intent().setData(image));
        ProgressLayout state = profile.findViewById(R.id.stateLayout);
        assertTrue(state.isLoading());

        // The server is stopped before the upload runs, so the upload cannot reach it.
        server.stop();
        // The fragment only asked for the service to start. The test takes that intent and runs
        // the service itself with start id 1.
        Intent upload = shadowOf(profile).getNextStartedService();
        Robolectric.buildService(ProfileUpdateImageService.class, upload).create().startCommand(0, 1);
        // Once the upload fails, the loading state must end rather than stay on.
        Wait.until(() -> !state.isLoading());
    }
}
