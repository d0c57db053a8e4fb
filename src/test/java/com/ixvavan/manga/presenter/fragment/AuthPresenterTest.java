package com.ixvavan.manga.presenter.fragment;

import android.content.Context;
import android.view.LayoutInflater;

import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.databinding.ContentLoginBinding;
import com.ixvavan.manga.model.entity.CallbackResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AuthPresenterTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void loginReachesTheCallbackWithTokenAndUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CallbackResponse[] result = new CallbackResponse[1];
        AuthPresenter<CallbackResponse> presenter = new AuthPresenter<>(context, new Callback<CallbackResponse>() {
            @Override
            public void onResponse(Call<CallbackResponse> call, Response<CallbackResponse> response) {
                result[0] = response.body();
            }

            @Override
            public void onFailure(Call<CallbackResponse> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        ContentLoginBinding binding = ContentLoginBinding.inflate(LayoutInflater.from(context));
        presenter.attachView(binding);
        presenter.attachState(binding.stateLayout);
        binding.username.setText("reader@example.com");
        binding.password.setText("secret12");

        presenter.validateLoginForm(null);
        Wait.until(() -> result[0] != null);

        assertNotNull(result[0].getAccess_token());
        assertEquals("reader@example.com", result[0].getData().getUsername());
    }
}
