/*
 * Login screen that passes sign-in, activation-resend and forgotten-password taps to AuthPresenter
 * and reads the CallbackResponse replies. The fragment passes itself to the presenter as the reply
 * callback in onCreate. The optional email argument pre-fills the username field on each start.
 * The presenter is attached to the binding and ProgressLayout in onResume and detached in onPause,
 * so it drives the form only while the fragment is in front. A reply either closes the host
 * activity, after a dialog or after storing the token and user, or shows a toast and returns to
 * content.
 */
package com.ixvavan.manga.view.fragment.index;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.databinding.ContentLoginBinding;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.presenter.fragment.AuthPresenter;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.util.EntityUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginFragment extends FragmentBase<CallbackResponse, AuthPresenter> implements Callback<CallbackResponse> {

    /**
     * Bound by ButterKnife in onCreateView; progressLayout must be bound before showContent is
     * called on it there.
     */
    @BindView(R.id.stateLayout)
    ProgressLayout progressLayout;

    @BindView(R.id.action_sign_in)
    Button mLoginButton;

    @BindView(R.id.username)
    EditText mUserName;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.action_forgot_password)
    TextView mForgotPassword;


    /**
     * Email from the arguments, or null when none were given; it is copied into the username field
     * on each start.
     */
    private String email;
    private ContentLoginBinding binding;


    /**
     * Carries the email in the arguments so it survives fragment recreation.
     */
    public static LoginFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString(KeyUtils.arg_email, email);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            email = getArguments().getString(KeyUtils.arg_email);
        }
        mPresenter = new AuthPresenter<>(getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ContentLoginBinding.inflate(inflater, container, false);
        // ButterKnife binding must run before the showContent call below, which uses the bound
        // progressLayout; the unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, binding.getRoot());
        progressLayout.showContent();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.setView(this);
        binding.username.setText(email);
    }

    @Override
    public void onPause() {
        // Detaches before super.onPause so the presenter stops using the binding while the
        // fragment is not in front.
        getTypePresenter().detachView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // attach bindings
        getTypePresenter().attachView(binding);
        getTypePresenter().attachState(progressLayout);
    }

    @Override
    public void onEventPublished(CallbackResponse data) {
    }

    @Override
    protected void updateUI() {
    }

    @Override
    public void makeRequest() {
    }


    /**
     * Shows a message whose button dismisses it and closes the host activity, so any notice ends
     * the login screen.
     */
    private void showDialogMessage(String content) {
        DialogUtils.createMessage(getActivity(), R.string.title_dialog_info, content, (dialog, which) -> {
            dialog.dismiss();
            getActivity().finish();
        });
    }


    @Override
    public void onResponse(@NonNull Call<CallbackResponse> call, @NonNull retrofit2.Response<CallbackResponse> response) {
        if (isAlive()) {
            CallbackResponse result;
            // Checks run in order: a notify message wins over user_status. A token is stored only
            // when both data and access_token are present. A body with none of these is reported
            // as wrong credentials.
            if (response.isSuccessful() && (result = response.body()) != null) {
                if (result.getNotify() != null) {
                    showDialogMessage(result.getNotify().toString());
                } else if (result.getUser_status() != null) {
                    showDialogMessage(result.getUser_status());
                } else if (result.getData() != null && result.getAccess_token() != null) {
                    // A result above -1 counts as stored. Because of &&, the user save runs only
                    // after the token save passes, and the activity closes only when both pass.
                    if (mPresenter.saveAuthToken(EntityUtils.createTokenEntity(result)) > -1 &&
                            mPresenter.saveAuthUser(result.getData()) > -1) {
                        getActivity().finish();
                    } else {
                        Toast.makeText(getContext(), R.string.error_performing_action, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.error_incorrect_username_password, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Unsuccessful replies are told apart by HTTP status. 500, 401 and 422 each get
                // their own fixed message, and any other code gets a generic one.
                if (response.code() == 500) {
                    Toast.makeText(getContext(), "البريد الإلكتروني مفعل مسبقا", Toast.LENGTH_LONG).show();
                } else if (response.code() == 401) {
                    Toast.makeText(getContext(), "خطأ في البريد الإلكتروني او كلمة المرور", Toast.LENGTH_LONG).show();
                } else if (response.code() == 422) {
                    Toast.makeText(getContext(), "يرجى ادخال البريد الإلكتروني و كلمة المرور", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "خطأ في تسجيل الدخول", Toast.LENGTH_LONG).show();
                }
            }
            // Every reply path returns the layout to content, including those that open a dialog.
            progressLayout.showContent();
        }
    }

    @Override
    public void onFailure(@NonNull Call<CallbackResponse> call, @NonNull Throwable t) {
        if (isAlive()) {
            t.printStackTrace();
            progressLayout.showContent();
            Toast.makeText(getContext(), R.string.error_performing_action, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each action passes the request to the presenter with this lifecycle and then hides the
        // keyboard.
        switch (v.getId()) {
            case R.id.action_sign_in:
                getTypePresenter().validateLoginForm(getLifecycle());
                ToolUtils.hideKeyboard(getActivity());
                break;
            case R.id.action_resend_activation:
                getTypePresenter().resendActivationCode(getLifecycle());
                ToolUtils.hideKeyboard(getActivity());
                break;
            case R.id.action_forgot_password:
                getTypePresenter().passwordForgotten(getLifecycle());
                ToolUtils.hideKeyboard(getActivity());
                break;
        }
    }
}
