/*
 * Checks CryptoFactory's Retrofit response converter. The genres body as served is a JSON object
 * with a result field. The converter used by IManga turns it into a Container of Genre. A
 * converter instance reused for a later non-JSON body gives null rather than the earlier object.
 */
package com.ixvavan.manga.model.api.converter;

import com.ixvavan.manga.ServerRule;
import com.ixvavan.manga.model.api.retro.IManga;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.Genre;

import java.lang.annotation.Annotation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CryptoFactoryTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void encryptedBodyIsDecryptedIntoTheDeclaredType() throws Exception {
        // A plain OkHttpClient goes around the app's converters, so the body is seen exactly as
        // served.
        String raw = new OkHttpClient().newCall(new Request.Builder()
                .url("http://localhost:8765/api/genres").build()).execute().body().string();
        assertTrue(raw.startsWith("{\"result\""));

        Container<Genre> genres = WebService.createService(IManga.class, RuntimeEnvironment.getApplication())
                .getGenres().execute().body();
        assertTrue(genres.getTotal() > 0);
        assertFalse(genres.getData().get(0).getGenre_name().isEmpty());

        // the converter that Retrofit keeps for a method: a later body that is not JSON gives no object, not the earlier one
        Converter<ResponseBody, ?> converter = new CryptoFactory.Factory().responseBodyConverter(Object.class, new Annotation[0], null);
        // The same converter takes the raw body first and the HTML page second. The null second
        // result shows nothing carries over from the first conversion.
        assertNotNull(converter.convert(ResponseBody.create(null, raw)));
        assertNull(converter.convert(ResponseBody.create(null, "<html>Bad Gateway</html>")));
    }
}
