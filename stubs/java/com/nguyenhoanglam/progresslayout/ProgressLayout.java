package com.nguyenhoanglam.progresslayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Stand-in for ProgressLayout: a RelativeLayout that shows either its content children or one
// state view, loading (a progress bar), empty or error (a drawable, a text and a retry button).
public class ProgressLayout extends RelativeLayout {

    private final List<View> hiddenContent = new ArrayList<>();
    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    private Button button;
    private boolean loading;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        showState(true, null, null, null, null);
    }

    public void showEmpty(Drawable drawable, String text) {
        showState(false, drawable, text, null, null);
    }

    public void showError(Drawable drawable, String text, String buttonText, View.OnClickListener listener) {
        showState(false, drawable, text, buttonText, listener);
    }

    public void showContent() {
        loading = false;
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
        for (View view : hiddenContent) {
            view.setVisibility(VISIBLE);
        }
        hiddenContent.clear();
    }

    public boolean isLoading() {
        return loading;
    }

    private void showState(boolean loading, Drawable drawable, String text, String buttonText, View.OnClickListener listener) {
        this.loading = loading;
        if (stateView == null) {
            createStateView();
        }
        // Content children are hidden, and shown again by showContent.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable != null ? VISIBLE : GONE);
        textView.setText(text);
        textView.setVisibility(text != null ? VISIBLE : GONE);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        button.setVisibility(buttonText != null ? VISIBLE : GONE);
        stateView.setVisibility(VISIBLE);
    }

    private void createStateView() {
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        button = new Button(context);
        stateView.addView(progressBar);
        stateView.addView(imageView);
        stateView.addView(textView);
        stateView.addView(button);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
