package com.mivorio.dev660614.app730971;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads back one SerializablePalette written by SerializedPaletteEncoder using Java serialization.
 * Width and height are ignored.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {

    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> decode(InputStream data) throws IOException {
        try {
            return new c_2<>((
                    (SerializablePalette) new ObjectInputStream(data)
                            .readObject())
                    .palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height)
            throws IOException {
        return decode(source);
    }

    @Override
    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
