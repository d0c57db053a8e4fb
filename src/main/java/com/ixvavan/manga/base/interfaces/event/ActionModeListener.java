package com.ixvavan.manga.base.interfaces.event;

import android.view.ActionMode;

/**
 * Action mode callback that also hears of selection changes with the number of selected items.
 */
public interface ActionModeListener extends ActionMode.Callback {
    void onSelectionChanged(ActionMode mode, int count);
}
