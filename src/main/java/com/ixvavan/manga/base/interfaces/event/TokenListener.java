/*
 * Callback reporting a token success, or the Throwable the token failure carried.
 */
package com.ixvavan.manga.base.interfaces.event;

public interface TokenListener {
    void onTokenSuccess();
    void onTokenFailure(Throwable t);
}
