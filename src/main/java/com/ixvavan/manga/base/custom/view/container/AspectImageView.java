/*
 * Image view that keeps the width from the normal measure pass and sets the height to that width
 * times KeyUtils.AspectRatio, ignoring the height spec.
 */
package com.ixvavan.manga.base.custom.view.container;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ixvavan.manga.util.KeyUtils;

/**
 * Image view whose height follows its width by KeyUtils.AspectRatio, the shape of a cover.
 */
public class AspectImageView extends AppCompatImageView {

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Overrides the height that super measured. For a width of 300 px and a ratio of 1.5, the
        // height would be 450 px; the cast drops any fraction.
        setMeasuredDimension(width, (int) (width * KeyUtils.AspectRatio));
    }
}
