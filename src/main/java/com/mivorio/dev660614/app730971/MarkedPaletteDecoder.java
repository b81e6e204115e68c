package com.mivorio.dev660614.app730971;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * The first byte of the stream picks the format. A nonzero byte means image bytes, and a palette
 * is generated from them. A zero byte is the marker written by MarkedPaletteEncoder, and the rest
 * goes to paletteDecoder.
 */
public class MarkedPaletteDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {

    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public MarkedPaletteDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
            com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decode(InputStream inputStream, int width, int height)
            throws IOException {

        com.bumptech.glide.load.b.l<android.support.v7.d.b> decoded;

        //noinspection resource
        InputStream stream = inputStream.markSupported() ? inputStream : new BufferedInputStream(inputStream);

        if (!stream.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        } else {
            // A read limit of 1 is enough, because only one byte is read before reset.
            stream.mark(1);
            // An empty stream reads -1, which counts as nonzero and goes down the image path.
            boolean isBitmap = stream.read() != 0;
            stream.reset();
            if (isBitmap) {
                com.bumptech.glide.load.b.l<Bitmap> bitmapResource = this.bitmapDecoder.a(stream, width, height);
                try {
                    android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResource.a())
                            .a()
                            .a(PaletteTargets.FIRST)
                            .a(PaletteTargets.SECOND)
                            .a(PaletteTargets.THIRD)
                            .a(PaletteTargets.FOURTH)
                            .a(PaletteTargets.FIFTH)
                            .a(PaletteTargets.SIXTH)
                            .a(PaletteTargets.SEVENTH)
                            .a(PaletteTargets.EIGHTH)
                            .b();
                    // Retried only once; the second result is used even if it is still empty.
                    if (Collections.unmodifiableList(palette.a).isEmpty()) {
                        // Nothing found: generate again with the builder's list emptied
                        android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapResource.a())
                                .a()
                                .a(PaletteTargets.FIRST)
                                .a(PaletteTargets.SECOND)
                                .a(PaletteTargets.THIRD)
                                .a(PaletteTargets.FOURTH)
                                .a(PaletteTargets.FIFTH)
                                .a(PaletteTargets.SIXTH)
                                .a(PaletteTargets.SEVENTH)
                                .a(PaletteTargets.EIGHTH);
                        builder.a.clear();
                        palette = builder.b();
                    }
                    decoded = new c_2<>(palette);
                } finally {
                    // Runs whether palette generation succeeds or throws.
                    bitmapResource.c();
                }
            } else {
                // Reads the peeked marker byte again, so the delegate starts right after it.
                if (stream.read() != 0) {
                    // Invalid format
                    throw new IOException("Cannot read palette magic.");
                } else {
                    decoded = this.paletteDecoder.a(stream, width, height);
                }
            }
        }

        return decoded;
    }

    @Override
    public final com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height)
            throws IOException {
        return decode(source, width, height);
    }

    @Override
    public final String a() {
        return MarkedPaletteDecoder.class.getSimpleName();
    }
}
