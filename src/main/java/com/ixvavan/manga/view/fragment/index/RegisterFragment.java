/*
 * Sign-up screen that hands the form to AuthPresenter, which gets this fragment as its reply
 * callback in onCreate. The optional email argument pre-fills the email field on each start. The
 * presenter is attached to the binding and ProgressLayout only between onResume and onPause. A
 * successful reply with a body shows an info dialog whose button, handled here as a
 * SingleButtonCallback, closes the host activity. Other replies show a toast and leave the form in
 * place.
 */
package com.ixvavan.manga.view.fragment.index;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.databinding.ContentRegisterBinding;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.presenter.fragment.AuthPresenter;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.util.KeyUtils;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import retrofit2.Call;
import retrofit2.Callback;

public class RegisterFragment extends FragmentBase<CallbackResponse, AuthPresenter> implements Callback<CallbackResponse>, MaterialDialog.SingleButtonCallback {

    /**
     * Bound by ButterKnife in onCreateView before showContent is called on it.
     */
    @BindView(R.id.stateLayout)
    ProgressLayout progressLayout;

    private ContentRegisterBinding binding;
    /**
     * Null when no arguments were given, in which case setText in onStart leaves the email field
     * empty.
     */
    private String email;

    public static RegisterFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString(KeyUtils.arg_email, email);
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setArguments(args);
        return registerFragment;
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ContentRegisterBinding.inflate(inflater, container, false);
        unbinder = ButterKnife.bind(this, binding.getRoot());
        progressLayout.showContent();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.setView(this);
        binding.email.setText(email);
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

    @Override
    public void onResponse(@NonNull Call<CallbackResponse> call, @NonNull retrofit2.Response<CallbackResponse> response) {
        if (isAlive()) {
            if (response.isSuccessful() && response.body() != null) {
                // Success does not close the screen directly; the dialog's button goes to
                // onClick(MaterialDialog, DialogAction).
                DialogUtils.createMessage(getActivity(), R.string.title_dialog_info, "يرجى التحقق من البريد الالكتروني الخاص بك لتفعيل الحساب \n\n ملاحظة : يرجى التحقق من صندوق الاسبام او الغير مرغوب بها .", this);
            } else {
                // Status 422 gets its own fixed message. Any other failure, including a successful
                // reply with no body, gets the generic retry text.
                if (response.code() == 422) {
                    Toast.makeText(getContext(), "يرجى ملئ جميع الحقول", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.error_request_try_again), Toast.LENGTH_LONG).show();
                }
            }
            // Reached on every reply path, so loading ends even while the dialog is showing.
            progressLayout.showContent();
        }
    }

    @Override
    public void onFailure(@NonNull Call<CallbackResponse> call, @NonNull Throwable t) {
        if (isAlive()) {
            t.printStackTrace();
            progressLayout.showContent();
            Toast.makeText(getContext(), getString(R.string.error_request), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_sign_up:
                // Only the sign-up button is handled; the presenter validates the form with this
                // lifecycle.
                getTypePresenter().validateRegisterForm(getLifecycle());
                break;
        }
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Any dialog button closes the host activity, if the fragment is still attached.
        if (getActivity() != null) getActivity().finish();
    }
}
