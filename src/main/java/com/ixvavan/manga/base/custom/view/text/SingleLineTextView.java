/*
 * Text view that keeps its text on one line, ending in an ellipsis when cut, with a font from the
 * app's assets picked by its text style. Each constructor calls its matching super constructor,
 * then onInit.
 */
package com.ixvavan.manga.base.custom.view.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixvavan.manga.base.interfaces.view.CustomView;

public class SingleLineTextView extends AppCompatTextView implements CustomView {

    public SingleLineTextView(Context context) {
        super(context);
        onInit();
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    @Override
    public void onInit() {
        final AssetManager assetManager = getContext().getAssets();
        // Bold takes the medium font file; italic and bold italic keep their typeface; normal and
        // any other style take the regular file.
        switch (getTypeface().getStyle()) {
            case Typeface.NORMAL:
                setTypeface(Typeface.createFromAsset(assetManager, "fonts/MavenPro-Regular.ttf"));
                break;
            case Typeface.BOLD:
                setTypeface(Typeface.createFromAsset(assetManager, "fonts/MavenPro-Medium.ttf"));
                break;
            case Typeface.ITALIC:
                break;
            case Typeface.BOLD_ITALIC:
                break;
            default:
                setTypeface(Typeface.createFromAsset(assetManager, "fonts/MavenPro-Regular.ttf"));
                break;
        }

        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
