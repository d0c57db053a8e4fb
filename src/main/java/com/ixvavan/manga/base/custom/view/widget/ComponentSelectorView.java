/*
 * Selection bar for a manga that shows how many chapters are selected and the chapter limit
 * reported by a presenter. setViewData stores the click listener, binds the model and this view to
 * the inflated layout, and then resets the count to 0 and fills in the limit. Clicks on the bound
 * views are passed on to the stored listener, and onSelectionChanged updates the count later on.
 */
package com.ixvavan.manga.base.custom.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.interfaces.view.CustomView;
import com.ixvavan.manga.databinding.WidgetSelectorBinding;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.presenter.base.BasePresenter;

public class ComponentSelectorView extends LinearLayout implements CustomView, View.OnClickListener {

    /**
     * Created with a null second argument and used here only for getChapterLimit.
     */
    private BasePresenter<Manga> presenter;
    private WidgetSelectorBinding binding;
    /**
     * Set by setViewData. onClick calls it directly, so setViewData must run before the first
     * click.
     */
    private View.OnClickListener listener;

    public ComponentSelectorView(@NonNull Context context) {
        super(context);
        onInit();
    }

    public ComponentSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public ComponentSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ComponentSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        onInit();
    }

    @Override
    public void onInit() {
        presenter = new BasePresenter<>(getContext(),null);
        binding = WidgetSelectorBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setViewData(Manga model, View.OnClickListener listener) {
        this.listener = listener;
        binding.setView(this);
        binding.setModel(model);
        updateUI();
    }

    public void onSelectionChanged(int selectionCount) {
        // Fills the count into the format resource, so 3 selected chapters produce that resource's
        // text with 3 in place.
        String contentText = getContext().getString(R.string.selection_download_count, selectionCount);
        binding.selectorDownloadCount.setText(contentText);
    }

    private void setLimitText() {
        int remaining = presenter.getChapterLimit();
        String contentText = getContext().getString(R.string.selection_download_limit, remaining);
        // The limit text is parsed as HTML, so any markup in the resource string is displayed as
        // styling.
        binding.selectorDownloadLimit.setText(Html.fromHtml(contentText));
    }
    /**
     * Resets the count to 0, because a newly bound model has no selection yet, then writes the
     * limit and relayouts.
     */
    private void updateUI() {
        onSelectionChanged(0);
        setLimitText();
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);

    }
}
