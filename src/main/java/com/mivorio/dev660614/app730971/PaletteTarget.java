package com.mivorio.dev660614.app730971;

import android.graphics.drawable.Drawable;

/**
 * Target that reports a fixed size and hands the loaded palette to the callback.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {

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
    public void a(final com.bumptech.glide.f.b.g sizeCallback) {
        // Invalid dimensions throw before the size is reported, so no load starts with them.
        if (!com.bumptech.glide.h.h.a(this.width, this.height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or"
                            + " Target#SIZE_ORIGINAL, but given"
                            + " width: " + this.width
                            + " and height: " + this.height
                            + ", either provide dimensions in the"
                            + " constructor or call override()");
        }
        sizeCallback.a(this.width, this.height);
    }

    @Override
    public void a(final Drawable drawable) {
        super.a(drawable);
    }

    @Override
    public void a(final Exception e, final Drawable drawable) {
        super.a(e, drawable);
    }

    @Override
    public void a(final Object model, final com.bumptech.glide.f.a.c transition) {
        // The unchecked cast requires the delivered model to be a palette; anything else throws
        // ClassCastException.
        final android.support.v7.d.b palette = (android.support.v7.d.b) model;
        // With no callback the result is dropped.
        if (callback != null) {
            callback.onPalette(palette);
        }
    }
}
