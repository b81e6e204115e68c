/*
 * Writes a single 0 byte before the wrapped encoder's output. MarkedPaletteDecoder reads a leading
 * 0 as a stored palette rather than an image.
 */
package com.mivorio.dev660614.app730971;

import java.io.IOException;
import java.io.OutputStream;

public class MarkedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {

    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> delegate;

    public MarkedPaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> delegate) {
        this.delegate = delegate;
    }

    private boolean encodeMarked(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        boolean encoded;
        try {
            // An IOException here becomes a false result instead of propagating.
            os.write(0);
            // Once the marker is written, the delegate's own true or false becomes the result.
            encoded = this.delegate.encode(data, os);
        } catch (IOException ignored) {
            encoded = false;
        }
        return encoded;
    }

    @Override
    public final String getId() {
        return MarkedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        return this.encodeMarked(data, os);
    }
}
