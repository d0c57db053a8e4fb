/*
 * Shows the signed-in user's profile and turns its edit actions into presenter requests, then
 * shows their outcome on screen. onStart puts the view, presenter and stored current user into the
 * layout binding and registers with the EventBus. onStop undoes the registration, so events arrive
 * only while the fragment is started. Email, name and avatar-removal requests report through the
 * shared responseBodyCallback. A picked image is turned into a file by the presenter and handed to
 * ProfileUpdateImageService, and an okhttp Response posted on the EventBus is handled the same way
 * as those replies. Each request shows the loading state first and returns to content once a reply
 * or failure arrives.
 */
package com.ixvavan.manga.view.fragment.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.async.TokenReference;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.databinding.FragmentProfileBinding;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.fragment.ProfilePresenter;
import com.ixvavan.manga.service.ProfileUpdateImageService;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.util.ErrorUtils;
import com.ixvavan.manga.util.KeyUtils;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;

public class ProfileFragment extends FragmentBase<User, ProfilePresenter> implements Callback<User>, MaterialDialog.SingleButtonCallback {

    /**
     * Request code for the image picker; onActivityResult acts only on results that carry this
     * code.
     */
    private final int IMAGE_PICK_RQ = 22;
    /**
     * Set in onCreateView and used by every callback to switch stateLayout between loading and
     * content.
     */
    private FragmentProfileBinding binding;

    /**
     * Shared reply handler for the email, name and avatar-removal requests. Both a success and a
     * server error lead to a profile refetch, so the screen reloads what the server now holds, and
     * then the loading state is cleared.
     */
    private Callback<ResponseBody> responseBodyCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
            // A reply can arrive after the view is gone, so all UI work is skipped unless isAlive
            // reports true.
            if (isAlive()) {
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), R.string.requesting_profile, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), ErrorUtils.getError(response).toString(), Toast.LENGTH_LONG).show();
                }
                // The refetch runs on both branches, so even a rejected change reloads the
                // profile.
                getTypePresenter().requestData(KeyUtils.REQUEST_USER_PROFILE, getLifecycle());
                binding.stateLayout.showContent();
            }
        }

        // On a transport failure there is no refetch, only a generic error toast and leaving the
        // loading state.
        @Override
        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            if (isAlive()) {
                t.printStackTrace();
                Toast.makeText(getContext(), getString(R.string.error_request), Toast.LENGTH_SHORT).show();
                binding.stateLayout.showContent();
            }
        }
    };


    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built once per fragment instance and reached later through
        // getTypePresenter and mPresenter.
        mPresenter = new ProfilePresenter(getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so onServiceResponse only fires while the
        // fragment is started.
        EventBus.getDefault().register(this);
        binding.setView(this);
        binding.setPresenter(getTypePresenter());
        // The model comes from the presenter's stored current user, not from a network reply.
        binding.setModel(getTypePresenter().getCurrentUser());
        updateUI();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onEventPublished(User data) {
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the Toasts and stateLayout are touched
     * on the UI thread. The handling matches responseBodyCallback.onResponse, but for a raw okhttp
     * Response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onServiceResponse(okhttp3.Response response) {
        if (isAlive()) {
            if (response.isSuccessful()) {
                Toast.makeText(getContext(), R.string.requesting_profile, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), ErrorUtils.getError(response).toString(), Toast.LENGTH_LONG).show();
            }
            getTypePresenter().requestData(KeyUtils.REQUEST_USER_PROFILE, getLifecycle());
            binding.stateLayout.showContent();
        }
    }

    @Override
    protected void updateUI() {
    }

    @Override
    public void makeRequest() {
    }

    /**
     * Handles a returned User. A successful non-null body is saved as the authenticated user and
     * the host activity is recreated so it rebuilds from that user. An empty or failed reply only
     * shows the parsed error.
     */
    @Override
    public void onResponse(@NonNull Call<User> call, @NonNull retrofit2.Response<User> response) {
        if (isAlive()) {
            if (response.isSuccessful() && response.body() != null) {
                getTypePresenter().saveAuthUser(response.body());
                if (getActivity() != null) getActivity().recreate();
            } else {
                Toast.makeText(getContext(), ErrorUtils.getError(response).toString(), Toast.LENGTH_SHORT).show();
            }
            binding.stateLayout.showContent();
        }
    }

    @Override
    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
        if (isAlive()) {
            t.printStackTrace();
            Toast.makeText(getContext(), getString(R.string.error_request), Toast.LENGTH_SHORT).show();
            binding.stateLayout.showContent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this fragment's picker code with RESULT_OK and an attached activity;
        // cancelled picks are ignored.
        if (requestCode == IMAGE_PICK_RQ && resultCode == Activity.RESULT_OK && getActivity() != null) {
            // try-with-resources closes the picked content stream after the presenter turns it
            // into a file. Any exception while opening or converting lands in the catch and shows
            // an error toast.
            try (InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData())) {
                File file = getTypePresenter().updateProfileImage(inputStream);
                // A null file means nothing is sent, so no service starts and the loading state is
                // not shown.
                if (file != null) {
                    Intent serviceIntent = new Intent(getActivity(), ProfileUpdateImageService.class);
                    // The File is passed as a Serializable extra to the upload service.
                    serviceIntent.putExtra(KeyUtils.arg_bitmap_photo, file);
                    getActivity().startService(serviceIntent);
                    binding.stateLayout.showLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), R.string.error_performing_action, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_edit_avatar:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_PICK_RQ);
                break;
            case R.id.action_edit_profile_email:
                // The email update sends the new email together with the current full name, which
                // is read from the stored user.
                DialogUtils.createDialogInput(getActivity(),
                        R.string.title_dialog_email,
                        R.string.text_dialog_email,
                        R.string.hint_dialog_email,
                        (dialog, input) -> {
                        },
                        (dialog, which) -> {
                            // Only the positive button submits, but any button dismisses the
                            // dialog below.
                            if (which == DialogAction.POSITIVE) {
                                EditText dialogInput = dialog.getInputEditText();
                                // Missing or empty input is rejected with a toast, and no request
                                // is sent.
                                if (dialogInput != null && !TextUtils.isEmpty(dialogInput.getText())) {
                                    // The params are fetched, extended and written back, so the
                                    // presenter's next request reads them.
                                    Bundle params = mPresenter.getParams();
                                    params.putString(KeyUtils.arg_email, dialogInput.getText().toString());
                                    params.putString(KeyUtils.arg_full_name, getTypePresenter().getCurrentUser().getUser_full_name());
                                    mPresenter.setParams(params);
                                    getTypePresenter().updateEmailAddress(responseBodyCallback, getLifecycle());
                                    binding.stateLayout.showLoading();
                                } else {
                                    Toast.makeText(getContext(), R.string.error_field_required, Toast.LENGTH_SHORT).show();
                                }
                            }
                            dialog.dismiss();
                        });
                break;
            case R.id.action_edit_profile_full_name:
                // Name editing passes this fragment as the button callback, which is handled by
                // onClick(MaterialDialog, DialogAction).
                DialogUtils.createDialogInput(getActivity(),
                        R.string.title_dialog_name,
                        R.string.text_dialog_name,
                        R.string.hint_dialog_name,
                        (dialog, input) -> {
                        },
                        this);
                break;
            case R.id.action_remove_avatar:
                getTypePresenter().removeAvatar(responseBodyCallback, getLifecycle());
                binding.stateLayout.showLoading();
                break;
            case R.id.action_sign_out:
                // The token reference is invalidated before the presenter signs out. Back
                // navigation then leaves the profile screen.
                TokenReference.invalidateInstance(getContext());
                getTypePresenter().signOutUser();
                if (getActivity() != null) getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Name dialog handler with the same guard as the email dialog, but only the full name goes
     * into params.
     */
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            EditText dialogInput = dialog.getInputEditText();
            if (dialogInput != null && !TextUtils.isEmpty(dialogInput.getText())) {
                Bundle params = mPresenter.getParams();
                params.putString(KeyUtils.arg_full_name, dialogInput.getText().toString());
                mPresenter.setParams(params);
                getTypePresenter().updateUserName(responseBodyCallback, getLifecycle());
                binding.stateLayout.showLoading();
            } else {
                Toast.makeText(getContext(), R.string.error_field_required, Toast.LENGTH_SHORT).show();
            }
        }
        dialog.dismiss();
    }
}
