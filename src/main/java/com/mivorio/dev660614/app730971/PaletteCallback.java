/*
 * Receives the Palette that PaletteTarget gets when its load completes.
 */
package com.mivorio.dev660614.app730971;

public interface PaletteCallback {
    void onPalette(final android.support.v7.graphics.Palette palette);
}
