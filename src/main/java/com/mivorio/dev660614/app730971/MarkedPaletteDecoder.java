/*
 * Decodes a Palette from a stream that holds either an image or a stored palette, and tells them
 * apart by the first byte. A leading 0, the marker that MarkedPaletteEncoder writes, means a
 * stored palette, which goes past the marker to the palette decoder. Any other first byte, or an
 * empty stream, means an image: the bitmap decoder turns it into a Bitmap, and a Palette is
 * generated from it for the eight PaletteTargets.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class MarkedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {

    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public MarkedPaletteDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
            com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream inputStream, int width, int height)
            throws IOException {

        com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decoded;

        //noinspection resource
        InputStream stream = inputStream.markSupported() ? inputStream : new BufferedInputStream(inputStream);

        // Peeking needs mark and reset. A stream without them was wrapped above in a buffer, which
        // supports both.
        if (!stream.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        } else {
            // A read limit of 1 is enough because only one byte is read before reset, so the
            // chosen decoder sees the stream from its first byte.
            stream.mark(1);
            boolean isBitmap = stream.read() != 0;
            stream.reset();
            if (isBitmap) {
                com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(stream, width, height);
                try {
                    // Only the eight PaletteTargets are scored, because clearTargets first drops
                    // the builder's default targets.
                    android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                            .clearTargets()
                            .addTarget(PaletteTargets.FIRST)
                            .addTarget(PaletteTargets.SECOND)
                            .addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH)
                            .addTarget(PaletteTargets.FIFTH)
                            .addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH)
                            .addTarget(PaletteTargets.EIGHTH)
                            .generate();
                    if (Collections.unmodifiableList(palette.getSwatches()).isEmpty()) {
                        // Nothing found: generate again with the builder's list emptied
                        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                                .clearTargets()
                                .addTarget(PaletteTargets.FIRST)
                                .addTarget(PaletteTargets.SECOND)
                                .addTarget(PaletteTargets.THIRD)
                                .addTarget(PaletteTargets.FOURTH)
                                .addTarget(PaletteTargets.FIFTH)
                                .addTarget(PaletteTargets.SIXTH)
                                .addTarget(PaletteTargets.SEVENTH)
                                .addTarget(PaletteTargets.EIGHTH);
                        // The default filters reject colors close to black or white. Removing them
                        // lets an image made only of such colors still yield swatches.
                        builder.clearFilters();
                        palette = builder.generate();
                    }
                    decoded = new SimpleResource<>(palette);
                } finally {
                    // The bitmap is needed only to generate the palette, so it is released in
                    // finally whether or not generation succeeds.
                    bitmapResource.recycle();
                }
            } else {
                // Reading again consumes the 0 marker, so the palette decoder starts at the byte
                // after it.
                if (stream.read() != 0) {
                    // Invalid format
                    throw new IOException("Cannot read palette magic.");
                } else {
                    decoded = this.paletteDecoder.decode(stream, width, height);
                }
            }
        }

        return decoded;
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height)
            throws IOException {
        return decodePalette(source, width, height);
    }

    @Override
    public final String getId() {
        return MarkedPaletteDecoder.class.getSimpleName();
    }
}
