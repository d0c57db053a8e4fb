/*
 * Checks how ErrorUtils.getError turns failed responses into Error entities. The cases are a JSON
 * problem body with validation messages, no response at all, and an HTML error page. The HTML page
 * is passed once as a Retrofit response and once as a raw OkHttp response.
 */
package com.ixvavan.manga.util;

import com.ixvavan.manga.model.entity.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ErrorUtilsTest {

    @Test
    public void errorBodyWithValidationMessagesGivesTheMessages() {
        String body = "{\"type\":\"t\",\"title\":\"Unprocessable Entity\",\"status\":422,\"detail\":\"Failed Validation\","
                + "\"validation_messages\":{\"email\":{\"emailAddressInvalidFormat\":\"bad address\"}}}";
        // The body's status is 422 and its validation messages nest as field, then rule, then
        // message. toString gives that message.
        Error error = ErrorUtils.getError(Response.error(422, ResponseBody.create(MediaType.parse("application/json"), body)));
        assertEquals(422, error.getStatus());
        assertEquals("bad address", error.getValidation_messages().get("email").get("emailAddressInvalidFormat"));
        assertEquals("bad address", error.toString());
    }

    @Test
    public void noResponseIsAServerError() {
        // The cast selects the Retrofit Response overload; a null response yields status 500.
        assertEquals(500, ErrorUtils.getError((Response) null).getStatus());
    }

    @Test
    public void anErrorPageThatIsNotJsonStillGivesItsStatus() {
        ResponseBody page = ResponseBody.create(MediaType.parse("text/html"), "<html>Bad Gateway</html>");
        // The body is not JSON, yet the error still carries the HTTP code, 502.
        assertEquals(502, ErrorUtils.getError(Response.error(502, page)).getStatus());
        // The OkHttp builder needs a request and a protocol before build() succeeds.
        okhttp3.Response raw = new okhttp3.Response.Builder().request(new okhttp3.Request.Builder().url("http://localhost/").build())
                .protocol(okhttp3.Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>Bad Gateway</html>")).build();
        assertEquals(502, ErrorUtils.getError(raw).getStatus());
    }
}
