package com.ixvavan.manga.view.activity.detail;

import android.widget.TextView;

import com.ixvavan.manga.R;

/**
 * Shows the static disclaimer text in the about screen's layout.
 */
public class DisclaimerActivity extends AboutActivity {

    @Override
    protected void updateUI() {
        ((TextView) findViewById(R.id.text_content)).setText(R.string.text_disclaimer);
    }
}
