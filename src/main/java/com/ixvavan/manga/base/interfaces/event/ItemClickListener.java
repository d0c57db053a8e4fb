/*
 * Callback for an item click, given the item's position and the clicked view.
 */
package com.ixvavan.manga.base.interfaces.event;

import android.view.View;

public interface ItemClickListener {
    void onItemClicked(int position, View v);
}
