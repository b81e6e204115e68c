package com.mivorio.dev660614.app730971;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperChooser {

    /**
     * True when some activity takes an image to "set as".
     */
    static boolean supportsSetAsChooser() {
        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
        return !MivorioApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * True when the wallpaper can't be set directly, so the failed chooser is reported instead.
     */
    static boolean shouldShowChooserError() {
        return !WallpaperManager.getInstance(MivorioApplication.getInstance()).isSetWallpaperAllowed();
    }

    static void showChooserError(Activity activity) {
        Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    }
}
