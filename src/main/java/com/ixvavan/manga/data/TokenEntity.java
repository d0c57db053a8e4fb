/*
 * Holds the access token, refresh token, token type and scope in an ObjectBox entity. It adds an
 * absolute expiry time that is worked out when the token is built from its fields.
 */
package com.ixvavan.manga.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TokenEntity {

    @Id
    private long id;
    private String access_token;
    private String token_type;
    private long expires_in;
    /**
     * When the token runs out, in milliseconds since the epoch.
     */
    private long expires;
    private String scope;
    private String refresh_token;

    /**
     * Used when ObjectBox reads an entity; the fields come from the store, so expires keeps its
     * stored value instead of being worked out again.
     */
    public TokenEntity() {
    }

    /**
     * expires_in is in seconds; expires is counted from now.
     */
    public TokenEntity(String access_token, String token_type, long expires_in, String scope, String refresh_token) {
        this.access_token = access_token;
        this.token_type = token_type;
        this.expires_in = expires_in;
        // Example: expires_in = 3600 gives expires = now + 3,600,000 ms.
        this.expires = System.currentTimeMillis() + expires_in * 1000L;
        this.scope = scope;
        this.refresh_token = refresh_token;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public long getExpires() {
        return expires;
    }

    public String getScope() {
        return scope;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
