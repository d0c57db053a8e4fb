/*
 * Contract for a custom view with a single onInit initialization hook.
 */
package com.ixvavan.manga.base.interfaces.view;

public interface CustomView {
    void onInit();
}
