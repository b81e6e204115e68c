/*
 * Glide target that displays nothing and instead hands the loaded Palette to a PaletteCallback.
 * Glide asks it for a size through getSize, then delivers the result to onResourceReady, which
 * passes it on.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {

    /**
     * The field is neither final nor private, so code in the package can swap or clear it. With a
     * null callback, a delivered palette goes nowhere.
     */
    PaletteCallback callback;

    private final int width;
    private final int height;

    public PaletteTarget(final PaletteCallback callback) {
        // Integer.MIN_VALUE keeps the original size
        this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(final PaletteCallback callback, final int width, final int height) {
        // Keep original size
        this.width = width;
        this.height = height;
        // Set callback
        this.callback = callback;
    }

    @Override
    public void getSize(final com.bumptech.glide.request.target.SizeReadyCallback sizeCallback) {
        // Each dimension must be above 0 or equal to Integer.MIN_VALUE, the original-size value
        // that the public constructor passes.
        if (!com.bumptech.glide.util.Util.isValidDimensions(this.width, this.height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or"
                            + " Target#SIZE_ORIGINAL, but given"
                            + " width: " + this.width
                            + " and height: " + this.height
                            + ", either provide dimensions in the"
                            + " constructor or call override()");
        }
        sizeCallback.onSizeReady(this.width, this.height);
    }

    @Override
    public void onLoadStarted(final Drawable drawable) {
        super.onLoadStarted(drawable);
    }

    @Override
    public void onLoadFailed(final Exception e, final Drawable drawable) {
        super.onLoadFailed(e, drawable);
    }

    @Override
    public void onResourceReady(final Object model, final com.bumptech.glide.request.animation.GlideAnimation transition) {
        // The parameter is the decoded resource; anything that is not a Palette fails here with a
        // ClassCastException.
        final android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) model;
        if (callback != null) {
            callback.onPalette(palette);
        }
    }
}
