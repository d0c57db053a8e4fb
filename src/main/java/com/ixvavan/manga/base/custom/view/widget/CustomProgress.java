package com.ixvavan.manga.base.custom.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress of a page load or a download: a spinner by default, a determinate or indeterminate bar
 * with the horizontal style.
 */
public class CustomProgress extends ProgressBar {

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
