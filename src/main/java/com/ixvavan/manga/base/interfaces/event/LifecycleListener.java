/*
 * Callback contract for resume, pause and destroy notifications from a host.
 */
package com.ixvavan.manga.base.interfaces.event;

public interface LifecycleListener {
    void onResume();
    void onPause();
    void onDestroy();
}
