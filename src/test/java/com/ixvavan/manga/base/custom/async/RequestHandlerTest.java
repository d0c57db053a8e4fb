/*
 * Drives RequestHandler, an AsyncTask, against the ServerRule server to check that request type 8,
 * which answers with the signed-in User, carries the stored token, and that an expired token is
 * refreshed first. signIn logs in synchronously through IAuth and stores the token and user with
 * BasePresenter. request then runs the handler on the thread pool and waits for its callback.
 * signOut clears the TokenReference singleton after each test, so one test's header cannot reach
 * the next.
 */
package com.ixvavan.manga.base.custom.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.Wait;
import com.ixvavan.manga.data.TokenEntity;
import com.ixvavan.manga.model.api.retro.IAuth;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.base.BasePresenter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The Robolectric application, shared by sign-in, storage and the handler.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        TokenReference.invalidateInstance(context);
    }

    // Runs a request type through RequestHandler and waits for its callback: a Response or the failure
    private Object request(int requestType, Bundle params) {
        // A one-element array lets the anonymous callback hand its result to the waiting test
        // thread. Either callback makes the slot non-null and ends the wait.
        Object[] result = new Object[1];
        // The handler runs on THREAD_POOL_EXECUTOR rather than the default serial executor, with
        // the context as the task's one parameter.
        new RequestHandler<>(params, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) { result[0] = response; }

            @Override
            public void onFailure(Call<Object> call, Throwable t) { result[0] = t; }
        }, requestType, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
        // Wait fails the test if neither callback fires within its tries.
        Wait.until(() -> result[0] != null);
        return result[0];
    }

    // Signs in as the server's ready account and stores the token and user, as LoginFragment does
    private CallbackResponse signIn(long expiresIn) throws IOException {
        // execute() runs synchronously on the test thread; a null body would make the next lines
        // throw a NullPointerException.
        CallbackResponse body = WebService.createService(IAuth.class, context)
                .login("password", "reader@example.com", "secret12").execute().body();
        BasePresenter<User> presenter = new BasePresenter<>(context, null);
        // expiresIn is stored as given, which lets a test store a token that has already expired.
        presenter.saveAuthToken(new TokenEntity(body.getAccess_token(), body.getToken_type(),
                expiresIn, body.getScope(), body.getRefresh_token()));
        presenter.saveAuthUser(body.getData());
        return body;
    }

    @Test
    public void profileRequestCarriesTheStoredToken() throws Exception {
        // An expiresIn of 3600 keeps the token valid, so no refresh should happen.
        CallbackResponse login = signIn(3600);
        @SuppressWarnings("unchecked")
        Response<User> response = (Response<User>) request(8, new Bundle());
        assertEquals(200, response.code());
        assertEquals("reader@example.com", response.body().getUsername());
        // The header joins the token type and access token with one space, e.g. type Bearer and
        // token T give "Bearer T".
        assertEquals(login.getToken_type() + " " + login.getAccess_token(), TokenReference.getInstance().getHeader());
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheRequest() throws Exception {
        // An expiresIn of -1 stores a token that is already expired, so the handler must refresh
        // it before sending.
        CallbackResponse login = signIn(-1);
        @SuppressWarnings("unchecked")
        Response<User> response = (Response<User>) request(8, new Bundle());
        assertEquals(200, response.code());
        // A changed header shows that a new access token replaced the signed-in one, and the
        // stored expiry now lies ahead of the current time.
        assertNotEquals(login.getToken_type() + " " + login.getAccess_token(), TokenReference.getInstance().getHeader());
        assertTrue(TokenReference.getInstance().getExpires() > System.currentTimeMillis());
    }
}
