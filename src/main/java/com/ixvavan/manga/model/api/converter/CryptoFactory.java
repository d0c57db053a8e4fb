package com.ixvavan.manga.model.api.converter;

import com.google.gson.JsonSyntaxException;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.Crypto;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import tgio.rncryptor.RNCryptorNative;

// Converter that decrypts encrypted response bodies before deserializing them
public class CryptoFactory<T> implements Converter<ResponseBody, T> {
    // The declared response type of the service method
    private final Type originType;
    /**
     * Set by buildObjectTypeFrom and returned by convert; null when the body cannot be parsed.
     */
    private T output;
    private final RNCryptorNative rnCryptorNative;

    // Constructor
    private CryptoFactory(Type origin_type) {
        output = null;
        originType = origin_type;
        this.rnCryptorNative = new RNCryptorNative();
    }

    @Override
    public synchronized T convert(@Nonnull ResponseBody responseBody) throws IOException {
        String result;
        // Retrofit keeps one converter per service method, so each call starts without the
        // previous call's object.
        output = null;

        // The finally block closes the body whether parsing succeeds or throws.
        try {
            // Read response string
            result = responseBody.string();
            // Deserialize to a crypto object
            Crypto crypto = deserializeCrypto(result);

            // If not a null object then it's encrypted
            if (crypto != null) {
                // Decrypt and build return object
                result = decrypt(crypto.getResult());
            }

            // Build the json object with the specified object type
            buildObjectTypeFrom(result);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            // Close the response
            responseBody.close();
        }

        // Return the built object
        return output;
    }

    // Crypto will be null if payload is not encrypted
    private Crypto deserializeCrypto(String encoded)
    {
        // Malformed JSON raises JsonSyntaxException here, which convert catches.
        return WebService.gson.fromJson(encoded, Crypto.class);
    }

    // Decrypt the payload with a password assembled from native parts
    private String decrypt(String base64)
    {
        // Build the dynamic password
        String password = String.valueOf(this.getint2()) +
                "<PASSWORD_PART>" +
                String.valueOf(this.getint()) +
                this.getsbsssssss();

        // The input is the base64 text from Crypto.getResult.
        return rnCryptorNative.decrypt(base64, password);
    }

    // Build the json object with a defined java type
    private void buildObjectTypeFrom(String bodyOfJson) {
        // originType is the service method's declared type, so Gson builds exactly that type.
        output = WebService.gson.fromJson(bodyOfJson, originType);
    }

    /**
     * The static block loads "gms" when the class initialises, so these methods are bound before
     * any instance can call them.
     */
    public native int getint();
    public native int getint2();
    public native String getsbsssssss();

    static {
        System.loadLibrary("gms");
    }

    // The Custom Convertor Factory
    public static final class Factory extends Converter.Factory {
        /**
         * Creates a new converter per call. Every response type goes through this converter.
         */
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] parameterAnnotations, Retrofit retrofit) {
            // Pass the declared return type of the service method
            return new CryptoFactory<>(type);
        }
    }
}
