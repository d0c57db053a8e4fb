/*
 * Shows a chapter's pages as zoomable images. Binding a page starts a Glide load of its image URL
 * into a target that ignores the result; the holder acts only through the listener callbacks. On
 * success, an ImageProcessor downloads the page file through Glide on a worker thread and hands
 * its path to the SubsamplingScaleImageView. onImageLoaded then hides the progress views and
 * applies the scale mode. On failure, onLoadFailed shows an error and a retry button that rebinds
 * the page. Recycling a holder cancels its pending work.
 */
package com.ixvavan.manga.adapter.recycler;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewHolder;
import com.ixvavan.manga.base.custom.view.widget.CustomProgress;
import com.ixvavan.manga.model.entity.ChapterPage;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ChapterPageAdapter extends RecyclerViewAdapter<ChapterPage> {

    /**
     * Gets every touch on a page image; when it is null, touches go to the image view itself.
     */
    private final GestureDetector detector;
    /**
     * Read from preferences once in the constructor, so a later preference change does not affect
     * this adapter.
     */
    private @KeyUtils.ScaleMode
    int scaleMode;
    /**
     * Filled by ToolUtils.getScreenDimens; its y value marks pages that are taller than the
     * screen.
     */
    private Point screenDimens = new Point();

    public ChapterPageAdapter(List<ChapterPage> mAdapter, Context mContext, GestureDetector detector) {
        super(mAdapter, mContext);

        this.detector = detector;

        ToolUtils.getScreenDimens(mContext, this.screenDimens);

        this.scaleMode = this.presenter.getPrefs().getScaleMode();
    }

    @Override
    public RecyclerViewHolder<ChapterPage> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chapter_page, parent, false);
        return new PageHolder(view);
    }

    @Override
    public @KeyUtils.PageType
    int getItemViewType(int position) {
        // Every position reports the content type, so all pages share one holder layout.
        return KeyUtils.PAGE_TYPE_CONTENT;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Downloads the page file off the main thread and gives its path to the view in onPostExecute,
     * or the failure to the page's listener. Only params[0] is used.
     */
    static final class ImageProcessor extends AsyncTask<SubsamplingScaleImageView, Void, SubsamplingScaleImageView> {

        /**
         * The model Glide reported in onResourceReady, loaded again here as a file and passed back
         * to onLoadFailed on failure.
         */
        private Object model;

        private RequestBuilder<File> requestBuilder;

        private File pageFile;

        private RequestListener<Drawable> listener;

        ImageProcessor(Object model, RequestBuilder<File> requestBuilder, RequestListener<Drawable> listener) {
            this.model = model;
            this.requestBuilder = requestBuilder;
            this.listener = listener;
        }

        @Override
        protected SubsamplingScaleImageView doInBackground(SubsamplingScaleImageView... params) {
            try {
                // get() blocks this worker thread until the file download finishes or fails; on
                // failure pageFile stays null.
                FutureTarget<File> futureTarget = this.requestBuilder.load(this.model).submit();
                this.pageFile = futureTarget.get();
            } catch (InterruptedException | ExecutionException ex) {
                ex.printStackTrace();
            }
            // The view comes back unchanged so that onPostExecute, which runs on the main thread,
            // can set its image.
            return params[0];
        }

        @Override
        protected void onPostExecute(SubsamplingScaleImageView subsamplingScaleImageView) {
            try {
                // Stays null when the download failed, and then the page shows the error and its
                // retry button.
                if (this.pageFile != null)
                    subsamplingScaleImageView.setImage(ImageSource.uri(this.pageFile.getAbsolutePath()));
                else
                    this.listener.onLoadFailed(null, this.model, null, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    protected class PageHolder extends RecyclerViewHolder<ChapterPage> implements
            RequestListener<Drawable>, SubsamplingScaleImageView.OnImageEventListener {

        @BindView(R.id.page_image)
        SubsamplingScaleImageView page_image;

        @BindView(R.id.page_progress)
        CustomProgress page_progress;

        @BindView(R.id.page_progress_text)
        TextView page_progress_text;

        @BindView(R.id.page_retry)
        AppCompatButton page_retry;

        /**
         * One download-only builder per holder, reused for every file download that this holder
         * starts.
         */
        private RequestBuilder<File> requestBuilder;

        /**
         * Kept so that onViewRecycled can clear the drawable request.
         */
        private SimpleTarget<Drawable> pageTarget;

        /**
         * The most recent download task; it stays null until a drawable request succeeds.
         */
        private ImageProcessor imageProcessor;

        PageHolder(View itemView) {
            super(itemView);

            this.requestBuilder = Glide.with(context).downloadOnly();

            this.page_image.setParallelLoadingEnabled(false);
            this.page_image.setOnImageEventListener(this);
            // When the detector returns true the touch is consumed and the image view does not pan
            // or zoom for it.
            this.page_image.setOnTouchListener((view, event) ->
                    detector != null && detector.onTouchEvent(event));
        }

        @Override
        public void onBindViewHolder(final ChapterPage model) {
            // Holders are reused, so every bind resets the progress and retry views left over from
            // the previous page.
            this.page_progress_text.setVisibility(View.VISIBLE);
            this.page_progress.setVisibility(View.VISIBLE);
            this.page_retry.setVisibility(View.GONE);
            // Retry runs the whole bind again for the same page, starting a fresh request.
            this.page_retry.setOnClickListener(view -> onBindViewHolder(model));

            // The listener is this holder, and both of its callbacks return false, so Glide still
            // notifies the target; the target only logs.
            this.pageTarget = Glide.with(context).load(model.getPage_image_url()).listener(this).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Log.d("SimpleTarget<Drawable>", "onResourceReady(Drawable resource, Transition<? super Drawable> transition)");
                }
            });
        }

        @Override
        public void onViewRecycled() {
            // Cancels the page's pending request and file download and releases the view's
            // decoded image before the holder is reused.
            Glide.with(context).clear(this.pageTarget);
            // cancel(true) interrupts the blocking get(). AsyncTask then skips onPostExecute, so a
            // recycled view never gets an older page's file.
            if (this.imageProcessor != null)
                this.imageProcessor.cancel(true);
            Glide.with(context).clear(this.page_image);
            this.page_image.recycle();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.container:
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.container:
                    break;
            }
            return false;
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onImageLoaded() {
            this.page_progress.setVisibility(View.GONE);
            this.page_progress_text.setVisibility(View.GONE);
            this.page_retry.setVisibility(View.GONE);

            // pages taller than the screen are scaled to width from the top
            int pageScaleMode = scaleMode;
            // On a 1920-pixel-tall screen, a page 3000 pixels high uses SCALE_FIT_W whatever the
            // preference is.
            if (this.page_image.getSHeight() > screenDimens.y) {
                pageScaleMode = KeyUtils.SCALE_FIT_W;
            }

            // Each scale mode selects a ToolUtils scaling helper. Any other value leaves the view's
            // default scaling.
            switch (pageScaleMode) {
                case KeyUtils.SCALE_FIT:
                    ToolUtils.setScaleFit(this.page_image);
                    break;
                case KeyUtils.SCALE_FIT_W:
                    ToolUtils.setScaleWidthTop(this.page_image);
                    break;
                case KeyUtils.SCALE_FIT_H:
                    ToolUtils.setScaleHeightLeft(this.page_image);
                    break;
                case KeyUtils.SCALE_FIT_H_REV:
                    ToolUtils.setScaleHeightRight(this.page_image);
                    break;
                case KeyUtils.SCALE_ZOOM:
                    ToolUtils.setScaleZoomSrc(this.page_image);
                    break;
            }
        }

        @Override
        public void onPreviewLoadError(Exception e) {
            e.printStackTrace();
        }

        @Override
        public void onImageLoadError(Exception e) {
            e.printStackTrace();
        }

        @Override
        public void onTileLoadError(Exception e) {

        }

        @Override
        public void onPreviewReleased() {

        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            try {
                this.page_progress.setVisibility(View.GONE);
                this.page_progress_text.setVisibility(View.VISIBLE);
                this.page_retry.setVisibility(View.VISIBLE);
                if (e != null && e.getLocalizedMessage() != null) {
                    this.page_progress_text.setText(R.string.error);
                } else {
                    if (e != null && e.getLocalizedMessage() != null) {
                        Log.e("onLoadFailed", e.getLocalizedMessage());
                    }
                    this.page_progress_text.setText(R.string.error_request);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            try {
                this.page_progress_text.setText(R.string.processing);
                this.imageProcessor = new ImageProcessor(model, this.requestBuilder, this);
                this.imageProcessor.execute(this.page_image);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }
    }
}
