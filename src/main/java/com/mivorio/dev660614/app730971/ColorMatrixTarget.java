/*
 * Shows Glide-loaded drawables in an ImageView with an optional color matrix filter, and keeps the
 * last loaded drawable so the matrix can be swapped later and its animation started and stopped
 * with the lifecycle. Loaded, placeholder and error drawables all get the filter when a matrix is
 * set, and roughly square still images are first squared to the view's width.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A target that applies a {@link ColorMatrix} to the loaded drawable.
 */
public class ColorMatrixTarget extends com.bumptech.glide.request.target.ImageViewTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    private com.bumptech.glide.load.resource.drawable.GlideDrawable drawable;
    private int loopCount;
    private ColorMatrix colorMatrix;

    public ColorMatrixTarget(ImageView view, ColorMatrix matrix) {
        super(view);
        // -1 is Glide's loop-forever count, passed to setLoopCount at both places this target
        // starts a drawable.
        loopCount = -1;

        colorMatrix = matrix;
    }

    public void setColorMatrix(ColorMatrix matrix) {
        colorMatrix = matrix;

        // A null matrix is only stored; the filter already on the drawable stays until the next
        // load.
        if(drawable != null && matrix != null) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            // mutate() keeps the filter off other drawables that share this one's state, such as
            // cached copies.
            drawable.mutate();
            drawable.setColorFilter(filter);
            drawable.setLoopCount(loopCount);
            showDrawable(drawable);
        }
    }

    private void showDrawable(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    protected final void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
        showDrawable(resource);
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glAnimation) {
        if(!resource.isAnimated()) {
            // With both ratios within 0.05 of 1, e.g. a 100x98 view (1.02) and a 200x200 image
            // (1.0), the image is wrapped in a square of the view's width. A zero view height
            // gives an infinite or NaN ratio, so nothing is wrapped.
            float vr = (float)view.getWidth() / (float)view.getHeight();
            float r = (float)resource.getIntrinsicWidth() / (float)resource.getIntrinsicHeight();

            float ratioDiff = Math.abs(vr - 1.0f);

            // only when both the view and the image are roughly square
            if (ratioDiff <= 0.05f && Math.abs(r - 1.0f) <= 0.05f) {
                resource = new com.bumptech.glide.request.target.SquaringDrawable(resource, view.getWidth());
            }
        }

        if(resource != null && colorMatrix != null) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(filter);
        }


        // The drawable is kept after the superclass shows it, so setColorMatrix, onStart and
        // onStop act on what the view displays.
        super.onResourceReady(resource, glAnimation);
        drawable = resource;
        drawable.setLoopCount(loopCount);
        drawable.start();
    }

    @Override
    public void onStart() {
        if(drawable != null)
            drawable.start();
    }

    @Override
    public void onStop() {
        if(drawable != null)
            drawable.stop();
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
    }

    @Override
    public void setDrawable(Drawable resource) {
        if(colorMatrix != null) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(filter);
        }


        view.setImageDrawable(resource);
    }
}
