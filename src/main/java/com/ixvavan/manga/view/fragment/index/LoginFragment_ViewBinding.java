/*
 * Stores five views of the login form, the state layout, the sign-in button, the user name and
 * password fields and the forgot-password text, in the fragment's fields and nulls them on unbind.
 * No listeners are attached here, so unbind only clears fields.
 */
package com.ixvavan.manga.view.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavan.manga.R;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

/**
 * Binds the login form's views to the fragment; the form's clicks are wired by
 * ContentLoginBinding.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Ids are resolved in the given root only; the fragment must pass the view it inflated, or
    // every required lookup fails.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'progressLayout'", ProgressLayout.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.action_sign_in, "field 'mLoginButton'", Button.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.action_forgot_password, "field 'mForgotPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A repeated unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.mLoginButton = null;
    target.mUserName = null;
    target.mPassword = null;
    target.mForgotPassword = null;
  }
}
