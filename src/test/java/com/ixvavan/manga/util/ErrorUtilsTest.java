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
        Error error = ErrorUtils.getError(Response.error(422, ResponseBody.create(MediaType.parse("application/json"), body)));
        assertEquals(422, error.getStatus());
        assertEquals("bad address", error.getValidation_messages().get("email").get("emailAddressInvalidFormat"));
        assertEquals("bad address", error.toString());
    }

    @Test
    public void noResponseIsAServerError() {
        assertEquals(500, ErrorUtils.getError((Response) null).getStatus());
    }
}
