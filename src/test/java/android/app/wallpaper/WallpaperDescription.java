/*
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the SDK 35 jar
 * lacks; this empty class lets the shadow load under SDK 35.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
