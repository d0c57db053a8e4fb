/*
 * Checks the login, registration and account-recovery forms, then starts an auth request or marks
 * the bad fields. A screen first hands over its form bindings with attachView and its loading view
 * with attachState. Each check reads the form fields, puts the values into a new Bundle, passes it
 * to setParams and calls requestData with the matching request key. After the request starts,
 * showLoading is called. detachView drops all three references, so the form methods must not be
 * called after it until the views are attached again.
 */
package com.ixvavan.manga.presenter.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixvavan.manga.R;
import com.ixvavan.manga.databinding.ContentLoginBinding;
import com.ixvavan.manga.databinding.ContentRegisterBinding;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import retrofit2.Callback;

public class AuthPresenter<T> extends CommonPresenter<T>
{
    /**
     * Set by the first attachView; validateLoginForm, passwordForgotten and resendActivationCode
     * read it without a null check, so it must be attached before any of them runs.
     */
    private ContentLoginBinding loginBinding;
    private ContentRegisterBinding registerBinding;
    /**
     * Only used after a request has started, so it must be attached before a form can pass its
     * checks.
     */
    private ProgressLayout progressLayout;
    /**
     * Each successful check replaces it with a fresh Bundle, so values from an earlier form never
     * carry over into the next request.
     */
    private Bundle credentialsBundle;

    public AuthPresenter(Context context, @Nullable Callback<T> callback)
    {
        super(context, callback);
    }

    public void attachView(ContentLoginBinding loginBinding)
    {
        this.loginBinding = loginBinding;
    }

    public void attachView(ContentRegisterBinding registerBinding)
    {
        this.registerBinding = registerBinding;
    }

    public void attachState(ProgressLayout progressLayout)
    {
        this.progressLayout = progressLayout;
    }

    public void detachView()
    {
        loginBinding = null;
        registerBinding = null;
        progressLayout = null;
    }

    /**
     * TextUtils.isEmpty only catches a zero-length string, so a field holding spaces counts as
     * filled. For example, username "bob" and password "" marks only the password field and sends
     * nothing.
     */
    public void validateLoginForm(Lifecycle lifecycle)
    {
        String username = loginBinding.username.getText().toString(), password = loginBinding.password.getText().toString();

        // Each empty field gets an error, and the request is sent only when both have text.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            if (TextUtils.isEmpty(username))
                loginBinding.username.setError(mContext.getString(R.string.error_field_required));
            if (TextUtils.isEmpty(password))
                loginBinding.password.setError(mContext.getString(R.string.error_field_required));
        } else {
            credentialsBundle = new Bundle();
            credentialsBundle.putString(KeyUtils.arg_username, username);
            credentialsBundle.putString(KeyUtils.arg_password, password);

            // Set loginParams for parsing
            setParams(credentialsBundle);

            // The params are set first, so the request is built from this bundle and not from an
            // earlier one. The loading view is shown only after the request has started.
            requestData(KeyUtils.REQUEST_OAUTH, lifecycle);

            progressLayout.showLoading();
        }
    }

    /**
     * Needs a valid email and three non-empty fields before the passwords are compared. With empty
     * fields the mismatch check never runs, so only "required" errors appear.
     */
    public void validateRegisterForm(Lifecycle lifecycle)
    {
        String email = registerBinding.email.getText().toString(),
                fullName = registerBinding.fullName.getText().toString(),
                password = registerBinding.password.getText().toString(),
                password_confirm = registerBinding.passwordConfirm.getText().toString();

        if (ToolUtils.isEmailValid(email) && !TextUtils.isEmpty(fullName) && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(password_confirm)) {
            // For example, "abc" and "abd" put the mismatch error on both password fields and send
            // nothing. Both values go into the bundle only when they are equal.
            if (password.equals(password_confirm)) {
                credentialsBundle = new Bundle();
                credentialsBundle.putString(KeyUtils.arg_email, email);
                credentialsBundle.putString(KeyUtils.arg_full_name, fullName);
                credentialsBundle.putString(KeyUtils.arg_password, password);
                credentialsBundle.putString(KeyUtils.arg_password_confirm, password_confirm);

                setParams(credentialsBundle);

                requestData(KeyUtils.REQUEST_REGISTER_EMAIL, lifecycle);

                progressLayout.showLoading();
            } else {
                registerBinding.password.setError(mContext.getString(R.string.error_password_mismatch));
                registerBinding.passwordConfirm.setError(mContext.getString(R.string.error_password_mismatch));
            }
        } else {
            // An invalid but non-empty email still gets the generic required-field message, not a
            // format message.
            if (!ToolUtils.isEmailValid(email)) registerBinding.email.setError(mContext.getString(R.string.error_field_required));
            if (TextUtils.isEmpty(fullName))
                registerBinding.fullName.setError(mContext.getString(R.string.error_field_required));
            if (TextUtils.isEmpty(password))
                registerBinding.password.setError(mContext.getString(R.string.error_field_required));
            if (TextUtils.isEmpty(password_confirm))
                registerBinding.passwordConfirm.setError(mContext.getString(R.string.error_field_required));
        }
    }

    /**
     * Reads the login form's username field and needs it to be a valid email address, which is
     * sent as the email argument. Any other input only marks that field.
     */
    public void passwordForgotten(Lifecycle lifecycle)
    {
        String username = loginBinding.username.getText().toString();

        if (ToolUtils.isEmailValid(username)) {
            credentialsBundle = new Bundle();
            credentialsBundle.putString(KeyUtils.arg_email, username);

            setParams(credentialsBundle);

            requestData(KeyUtils.REQUEST_FORGOT_PASSWORD, lifecycle);

            progressLayout.showLoading();
        } else {
            loginBinding.username.setError(mContext.getString(R.string.error_field_required));
        }
    }

    /**
     * Same checks and flow as passwordForgotten, but it starts the activation-code request.
     */
    public void resendActivationCode(Lifecycle lifecycle)
    {
        String username = loginBinding.username.getText().toString();

        if (ToolUtils.isEmailValid(username)) {
            credentialsBundle = new Bundle();
            credentialsBundle.putString(KeyUtils.arg_email, username);

            setParams(credentialsBundle);

            requestData(KeyUtils.REQUEST_ACTIVATION_CODE, lifecycle);

            progressLayout.showLoading();
        } else {
            loginBinding.username.setError(mContext.getString(R.string.error_field_required));
        }
    }
}
