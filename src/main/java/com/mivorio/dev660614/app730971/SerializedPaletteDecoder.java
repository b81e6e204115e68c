/*
 * Reads a palette written by SerializedPaletteEncoder. The stream is read as one Java-serialized
 * SerializablePalette, whose readObject rebuilds the Palette, and the result is wrapped as a Glide
 * resource.
 */
package com.mivorio.dev660614.app730971;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {

    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream data) throws IOException {
        try {
            return new SimpleResource<>((
                    (SerializablePalette) new ObjectInputStream(data)
                            .readObject())
                    .palette);
        } catch (Exception e) {
            // Any failure, including a missing class or an object of another type, surfaces as an
            // IOException that keeps the cause.
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height)
            throws IOException {
        // The requested width and height play no part.
        return decode(source);
    }

    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
