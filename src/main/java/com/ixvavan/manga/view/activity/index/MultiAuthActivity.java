/*
 * Signs a user in by email, Facebook or Twitter. For email, a dialog collects the address and the
 * presenter checks it, with this activity as its Retrofit callback; a successful check opens
 * AuthActivity to log in, and an error response opens it to register. For the social routes,
 * SimpleAuth reports the connected account to onSuccess. onSuccess sends the account's tokens
 * through a separate AuthPresenter with its own callback, saves the returned token and user
 * through mPresenter, and closes the screen. The email field carries the address from the dialog
 * to the response, and progressLayout shows loading while a request or social connect is running.
 */
package com.ixvavan.manga.view.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaychang.sa.AuthCallback;
import com.jaychang.sa.SimpleAuth;
import com.jaychang.sa.SocialUser;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.presenter.fragment.AuthPresenter;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.util.EntityUtils;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiAuthActivity
    extends ActivityBase<CallbackResponse,AuthPresenter<CallbackResponse>>
        implements View.OnClickListener, Callback<CallbackResponse>, MaterialDialog.SingleButtonCallback//MANUAL_LOGIN
        , AuthCallback/*SOCIAL_LOGIN*/
{
    /**
     * Switched to loading when a request or social connect starts, and back to content in the
     * result callbacks.
     */
    @BindView(R.id.container)       ProgressLayout progressLayout;
    @BindView(R.id.toolbar)         Toolbar toolbar;
    /**
     * Set only from a valid dialog entry and cleared on cancel; onResponse passes it on to
     * AuthActivity.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_auth);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Passing this as the callback routes the email check's results to onResponse and
        // onFailure below.
        mPresenter = new AuthPresenter<>(getApplicationContext(),this);
    }

    @Override
    protected void onActivityReady() {
        updateUI();
    }

    @Override
    protected void updateUI() {}//EMPTY UI

    /**
     * ButterKnife sends the three buttons here, while the dialog's button clicks go to the other
     * onClick overload.
     */
    @OnClick({R.id.action_use_email,R.id.social_facebook_login,R.id.social_twitter_login})
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.action_use_email:
                // The input listener does nothing; the typed address is read in
                // onClick(MaterialDialog, DialogAction) when a dialog button is pressed.
                DialogUtils.createDialogInput(this
                        ,R.string.title_dialog_email,R.string.text_dialog_email
                        ,R.string.hint_dialog_email
                        ,(dialog1, input) -> { }
                        ,MultiAuthActivity.this);
                break;
            case R.id.social_facebook_login:
                // Asks for email and public_profile. The outcome arrives in onSuccess, onError or
                // onCancel, which end the loading state.
                SimpleAuth.getInstance().connectFacebook(Arrays.asList("email","public_profile"),this);
                progressLayout.showLoading();
                break;
            case R.id.social_twitter_login:
                SimpleAuth.getInstance().connectTwitter(this);
                progressLayout.showLoading();
                break;
        }
    }

    @Override
    public void onResponse(@NonNull Call<CallbackResponse> call, @NonNull Response<CallbackResponse> response) {
        // isAlive keeps a response that arrives after the screen has gone from touching any view.
        if(isAlive()) {
            if(response.isSuccessful() && response.body()!=null)
            {
                if(response.body().getUser_status()!=null)
                    Log.d(this.toString(),"User Status = "+response.body().getUser_status());
                // A successful check continues to the login in AuthActivity and finishes this
                // screen.
                Intent authIntent = new Intent(MultiAuthActivity.this,AuthActivity.class);
                authIntent.putExtra(KeyUtils.arg_email,email);
                // The auth type extra separates this path from the registration path below:
                // REQUEST_OAUTH here, REQUEST_REGISTER_EMAIL there.
                authIntent.putExtra(KeyUtils.arg_auth_type,KeyUtils.REQUEST_OAUTH);
                startActivity(authIntent);
                finish();
            }
            else{
                // An error response moves on to the registration only when an email was accepted in
                // the dialog; otherwise the screen stays.
                Log.e("onResponse",ErrorUtils.getError(response).toString());
                /*
                 *          REGISTER PROCESS
                 * */
                if(email!=null)
                {
                    Intent authIntent = new Intent(MultiAuthActivity.this,AuthActivity.class);
                    authIntent.putExtra(KeyUtils.arg_email,email);
                    authIntent.putExtra(KeyUtils.arg_auth_type,KeyUtils.REQUEST_REGISTER_EMAIL);
                    startActivity(authIntent);
                    finish();
                }
            }
            // Runs on both branches, even after finish, so loading is cleared once a live response
            // arrives.
            progressLayout.showContent();
        }
    }

    @Override
    public void onFailure(@NonNull Call<CallbackResponse> call, @NonNull Throwable throwable) {
        if(isAlive()) {
            // After a network failure the screen stays open and the entered email is kept.
            throwable.printStackTrace();
            progressLayout.showContent();
            /*, ERROR*/
            Toast.makeText(MultiAuthActivity.this
                    ,getString(R.string.error_request),Toast.LENGTH_LONG).show();
        }
    }

    /*
     *              EMAIL_FORM_CALLBACK
     * */
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // POSITIVE validates the text, and an invalid or missing entry only shows a toast and
        // leaves the dialog open because dismiss is skipped. NEGATIVE forgets any earlier address,
        // and other actions do nothing.
        switch (which)
        {
            case POSITIVE:
                EditText emailInput = dialog.getInputEditText();
                if(emailInput!=null && ToolUtils.isEmailValid(emailInput.getText()))
                {
                    email = emailInput.getText().toString();
                    // The existing params are kept and only the email is added before they are
                    // handed back.
                    Bundle args = getTypePresenter().getParams();//OLD ARGS
                    args.putString(KeyUtils.arg_email,email);
                    getTypePresenter().setParams(args);
                    // The request is tied to the activity lifecycle, and its result comes back to
                    // onResponse or onFailure.
                    getTypePresenter().requestData(KeyUtils.REQUEST_CHECK_EMAIL,getLifecycle());
                    progressLayout.showLoading();
                    dialog.dismiss();
                }
                else
                    Toast.makeText(this,R.string.error_field_required, Toast.LENGTH_SHORT).show();
                break;
            case NEGATIVE:
                email = null;
                dialog.dismiss();
                break;
        }
    }

    /*
     *                  SOCIAL_LOGIN
     * */
    @Override
    public void onSuccess(SocialUser socialUser) {
        if(isAlive()) {
            // A non-null token secret is taken as a Twitter account. Otherwise the account is
            // treated as Facebook, and only its access token is sent.
            if(socialUser.accessTokenSecret!=null)
            {
                // A separate presenter with its own callback keeps these results away from
                // onResponse above, which handles the email check.
                AuthPresenter twitterAuth = new AuthPresenter<>(getAppContext(), new Callback<CallbackResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CallbackResponse> call, @NonNull Response<CallbackResponse> response) {
                        if (isAlive())
                        {
                            if (response.isSuccessful() && response.body() != null)
                            {
                                if(response.body().getUser_status()!=null)
                                    Log.d(this.toString(),"User Status = "+response.body().getUser_status());
                                /*
                                 *          SAVE_TO_DB
                                 * */
                                if(mPresenter.saveAuthToken(EntityUtils.createTokenEntity(response.body()))>-1
                                        &&
                                        mPresenter.saveAuthUser(response.body().getData())>-1)
                                {
                                    // The screen closes only when both saves return a value above
                                    // -1. If the token save fails, the user is never saved,
                                    // because && stops there.
                                    finish();
                                }else
                                    Toast.makeText(MultiAuthActivity.this
                                            , R.string.error_performing_action, Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                Log.e("onResponse", ErrorUtils.getError(response).toString());
                                Toast.makeText(MultiAuthActivity.this
                                        , R.string.error_request, Toast.LENGTH_SHORT).show();
                                // A rejected registration disconnects Twitter, so no connected
                                // account is left behind.
                                SimpleAuth.getInstance().disconnectTwitter();//DISCONNECT USER
                            }
                            progressLayout.showContent();
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<CallbackResponse> call, @NonNull Throwable throwable) {
                        SimpleAuth.getInstance().disconnectTwitter();
                        // After disconnecting, the activity's own onFailure clears loading and
                        // shows the error toast.
                        MultiAuthActivity.this.onFailure(call,throwable);
                    }
                });
                // Both the access token and its secret go into the request params.
                Bundle bundle = twitterAuth.getParams();
                bundle.putString(KeyUtils.arg_twitter_access_token,socialUser.accessToken);
                bundle.putString(KeyUtils.arg_twitter_access_token_secret,socialUser.accessTokenSecret);
                twitterAuth.setParams(bundle);
                twitterAuth.requestData(KeyUtils.REQUEST_REGISTER_TWITTER,getLifecycle());
            }
            else{
                /*
                 *          PREPARE_REQUEST_INSTANCE
                 * */
                AuthPresenter facebookAuth = new AuthPresenter<>(getAppContext(), new Callback<CallbackResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CallbackResponse> call, @NonNull Response<CallbackResponse> response) {
                        if (isAlive())
                        {
                            if (response.isSuccessful() && response.body() != null)
                            {
                                if(response.body().getUser_status()!=null)
                                    Log.d(this.toString(),"User Status = "+response.body().getUser_status());
                                /*
                                 *          SAVE_TO_DB
                                 * */
                                if(mPresenter.saveAuthToken(EntityUtils.createTokenEntity(response.body()))>-1
                                &&
                                mPresenter.saveAuthUser(response.body().getData())>-1)
                                {
                                    // Same rule as the Twitter branch: both saves must return
                                    // above -1 before the screen closes.
                                    finish();
                                }else
                                    Toast.makeText(MultiAuthActivity.this
                                            , R.string.error_performing_action, Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                Log.e("onResponse", ErrorUtils.getError(response).toString());
                                Toast.makeText(MultiAuthActivity.this
                                        , R.string.error_request, Toast.LENGTH_SHORT).show();
                                // A rejected registration revokes the Facebook grant.
                                SimpleAuth.getInstance().revokeFacebook();//DISCONNECT USER
                            }
                            progressLayout.showContent();
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<CallbackResponse> call, @NonNull Throwable throwable) {
                        SimpleAuth.getInstance().revokeFacebook();
                        MultiAuthActivity.this.onFailure(call,throwable);
                    }
                });
                Bundle bundle = facebookAuth.getParams();
                bundle.putString(KeyUtils.arg_facebook_access_token,socialUser.accessToken);
                facebookAuth.setParams(bundle);
                // Only the access token is sent for Facebook.
                facebookAuth.requestData(KeyUtils.REQUEST_REGISTER_FACEBOOK,getLifecycle());
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if(isAlive()) {
            // Loading is cleared only if it is showing, and the throwable's message is shown as a
            // long toast.
            if(progressLayout!=null && progressLayout.isLoading())
                progressLayout.showContent();
            throwable.printStackTrace();
            Toast.makeText(MultiAuthActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling only ends the loading state and shows no message.
        if(isAlive()) {
            if(progressLayout!=null && progressLayout.isLoading())
                progressLayout.showContent();
        }
    }
}
