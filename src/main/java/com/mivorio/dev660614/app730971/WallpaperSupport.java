package com.mivorio.dev660614.app730971;

import android.app.WallpaperManager;

final class WallpaperSupport {

    /**
     * True where the device has no wallpaper to set.
     */
    static boolean isDisabled() {
        return !WallpaperManager.getInstance(MivorioApplication.getInstance()).isWallpaperSupported();
    }
}
