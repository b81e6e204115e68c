/*
 * Writes a Palette as one Java-serialized SerializablePalette, the form that
 * SerializedPaletteDecoder reads back. Success returns true, and an IOException returns false.
 */
package com.mivorio.dev660614.app730971;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {

    private static boolean write(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        final SerializablePalette palette = new SerializablePalette(data.get());
        try {
            final ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(palette);
            // Flushing pushes the object stream's buffered bytes into os. os itself is not closed
            // here, so its owner still controls it.
            outputStream.flush();
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        return write(data, os);
    }
}
