/*
 * Builds a new TokenEntity from the five token fields of either an API CallbackResponse or an
 * existing TokenEntity. It passes the access token, type, expiry, scope and refresh token in the
 * constructor's order.
 */
package com.ixvavan.manga.util;

import android.support.annotation.NonNull;

import com.ixvavan.manga.data.TokenEntity;
import com.ixvavan.manga.model.entity.CallbackResponse;

public class EntityUtils {
    @NonNull
    public static TokenEntity createTokenEntity(CallbackResponse response) {
        return new TokenEntity(response.getAccess_token(),
                response.getToken_type(),
                response.getExpires_in(),
                response.getScope(),
                response.getRefresh_token());
    }

    /**
     * Produces a separate object with the same field values, so setting fields on the copy leaves
     * the source entity unchanged.
     */
    @NonNull
    public static TokenEntity createTokenEntity(TokenEntity token) {
        return new TokenEntity(token.getAccess_token(),
                token.getToken_type(),
                token.getExpires_in(),
                token.getScope(),
                token.getRefresh_token());
    }
}
