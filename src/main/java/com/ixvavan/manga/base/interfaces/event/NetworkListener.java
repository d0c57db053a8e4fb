/*
 * Callback told whether the network is available each time its state changes.
 */
package com.ixvavan.manga.base.interfaces.event;

public interface NetworkListener {
    void onStateChange(boolean isAvailable);
}
