package com.mivorio.dev660614.app730971;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a zero marker byte before the delegate's output; MarkedPaletteDecoder reads that byte as
 * a stored palette rather than image data.
 */
public class MarkedPaletteEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {

    private final com.bumptech.glide.load.f<android.support.v7.d.b> delegate;

    public MarkedPaletteEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> delegate) {
        this.delegate = delegate;
    }

    private boolean encode(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        boolean encoded;
        try {
            os.write(0);
            encoded = this.delegate.a(data, os);
        } catch (IOException ignored) {
            encoded = false;
        }
        return encoded;
    }

    @Override
    public final String a() {
        return MarkedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        return this.encode(data, os);
    }
}
