/*
 * Turns a failed HTTP call into an Error entity. One overload takes a Retrofit response and the
 * other a raw OkHttp response. Each reads the body as text and parses it with Gson when it is not
 * empty. Otherwise, or when reading or parsing throws, it builds an Error from the status message
 * and code. A missing response gets a fixed placeholder with code 500.
 */
package com.ixvavan.manga.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvavan.manga.model.entity.Error;

import java.io.IOException;

public class ErrorUtils {
    @NonNull
    public static Error getError( @Nullable final retrofit2.Response response ) {
        Error error;
        if ( response != null ) {
            // Reading with string() drains the OkHttp body in one go, so the caller cannot read
            // the same error body again afterwards.
            try {
                //get raw data
                String raw = response.errorBody() != null ? response.errorBody().string() : "";

                //check if not empty
                if ( !raw.isEmpty() ) {
                    Log.e( "getError", raw );
                    // A non-empty body that is not valid JSON for Error throws JsonSyntaxException
                    // and ends in the catch below.
                    error = new Gson().fromJson( raw, Error.class );
                } else {
                    error = new Error( "Error", response.message(), response.code(), response.raw().message(), null );
                }
            } catch ( IOException | NullPointerException | JsonSyntaxException e ) {
                e.printStackTrace();
                error = new Error( "Error", "Exception decoding error response", response.code(), e.getLocalizedMessage(), null );
            }
        } else {
            error = new Error( "Error", "No error message", 500, "Server did not provide information regarding the error", null );
        }
        return error;
    }

    @NonNull
    public static Error getError( @Nullable final okhttp3.Response response ) {
        Error error;
        if ( response != null ) {
            // Unlike the Retrofit overload, this reads body() rather than errorBody(), so it
            // parses whatever body the response carries.
            try {
                //get raw data
                String raw = response.body() != null ? response.body().string() : "";

                //check if not empty
                if ( !raw.isEmpty() ) {
                    Log.e( "getError", raw );
                    error = new Gson().fromJson( raw, Error.class );
                } else {
                    error = new Error( "Error", response.message(), response.code(), response.message(), null );
                }
            } catch ( IOException | NullPointerException | JsonSyntaxException e ) {
                e.printStackTrace();
                error = new Error( "Error", "Exception decoding error response", response.code(), e.getLocalizedMessage(), null );
            }
        } else {
            error = new Error( "Error", "No error message", 500, "Server did not provide information regarding the error", null );
        }
        return error;
    }
}
