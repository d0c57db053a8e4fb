/*
 * Robolectric tests for the e-mail route from MultiAuthActivity into AuthActivity, run under
 * ServerRule. openFor drives the hub's e-mail dialog and waits for the hub to finish. It then
 * checks the auth-type extra on the intent the hub started and builds AuthActivity from that same
 * intent, so each test begins on the form the hub chose. Results are read back through a separate
 * BasePresenter. signOut invalidates the token state after every test so one test's sign-in does
 * not carry into the next.
 */
package com.ixvavan.manga.view.activity.index;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvavan.manga.R;
import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.base.custom.async.TokenReference;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.base.BasePresenter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void signOut() {
        // Runs after every test, pass or fail, so the TokenReference state built by one test's
        // sign-in is invalidated before the next test starts.
        TokenReference.invalidateInstance(RuntimeEnvironment.getApplication());
    }

    // Asks MultiAuthActivity for the e-mail and opens the AuthActivity that its check chooses
    private AuthActivity openFor(String email, int authType) {
        // setup() runs the full start-up through resume and visible, so the e-mail button exists
        // and can take a click.
        MultiAuthActivity hub = Robolectric.buildActivity(MultiAuthActivity.class).setup().get();
        hub.findViewById(R.id.action_use_email).performClick();
        // The click shows a MaterialDialog with an input field; getLatestDialog returns it because
        // it is the last dialog shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(email);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The hub's check answers asynchronously; waiting for the hub to finish keeps the
        // started-intent read from running before that answer arrives.
        Wait.until(hub::isFinishing);
        Intent next = shadowOf(hub).getNextStartedActivity();
        // getIntExtra falls back to 0 when the extra is absent, so a missing type fails the match
        // against 9 or 17.
        assertEquals(authType, next.getIntExtra("arg_auth_type", 0));
        // The started intent, extras included, is passed on unchanged, so AuthActivity receives
        // the type and e-mail the hub chose.
        return Robolectric.buildActivity(AuthActivity.class, next).setup().get();
    }

    private void type(AuthActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void emailSignInSavesTheUser() {
        // Type 9 is expected for an address that already has an account, and the hub's e-mail
        // arrives prefilled in the username field.
        AuthActivity auth = openFor("reader@example.com", 9);
        assertEquals("reader@example.com", ((EditText) auth.findViewById(R.id.username)).getText().toString());
        type(auth, R.id.password, "secret12");
        auth.findViewById(R.id.action_sign_in).performClick();
        // Sign-in finishes the activity once it completes, so the storage checks below must wait
        // for that.
        Wait.until(auth::isFinishing);
        // A separate BasePresenter, given null as its second argument, reads back the preferences,
        // user and token the activity stored.
        BasePresenter<User> presenter = new BasePresenter<>(auth, null);
        assertTrue(presenter.getPrefs().isAuthenticated());
        assertEquals("Demo Reader", presenter.getCurrentUser().getUser_full_name());
        assertNotNull(presenter.getToken());
    }

    @Test
    public void forgotPasswordReachesTheServer() {
        AuthActivity auth = openFor("reader@example.com", 9);
        auth.findViewById(R.id.action_forgot_password).performClick();
        // The wait matches the info dialog by its title, because another dialog can still be the
        // latest while the request is running.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()
                .equals(auth.getString(R.string.title_dialog_info)));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the info dialog is expected to finish the activity at once, with no further
        // wait.
        assertTrue(auth.isFinishing());
    }

    @Test
    public void registrationAsksForActivationAndAnswers422ToATakenAddress() {
        // Type 17 is expected for an address without an account, and the hub's e-mail arrives in
        // the sign-up form's email field.
        AuthActivity auth = openFor("fresh@example.com", 17);
        assertEquals("fresh@example.com", ((EditText) auth.findViewById(R.id.email)).getText().toString());
        type(auth, R.id.full_name, "Fresh Reader");
        type(auth, R.id.password, "secret12");
        type(auth, R.id.password_confirm, "secret12");

        // the same form with an address that has an account: the server's 422
        type(auth, R.id.email, "reader@example.com");
        // Every other field is valid, so the toast comes from the server's 422 for the taken
        // address rather than from the form's own checks; the text asserted is what the activity
        // shows for it.
        auth.findViewById(R.id.action_sign_up).performClick();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("يرجى ملئ جميع الحقول", ShadowToast.getTextOfLatestToast());

        // Only the address changes, so the same filled form is submitted again and must now reach
        // the info dialog.
        type(auth, R.id.email, "fresh@example.com");
        auth.findViewById(R.id.action_sign_up).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()
                .equals(auth.getString(R.string.title_dialog_info)));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(auth.isFinishing());
    }
}
