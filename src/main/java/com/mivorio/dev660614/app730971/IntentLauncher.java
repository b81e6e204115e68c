/*
 * Carries out the two menu actions that ActivityNavigation routes here. One shows an About dialog
 * built from the package's version name. The other jumps back to the first listed screen, clearing
 * the screens above it and finishing the current one.
 */
package com.mivorio.dev660614.app730971;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class IntentLauncher {

    /**
     * Shows the app's name and version.
     */
    static boolean openAbout(AppCompatActivity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is left empty instead of throwing, so the
            // dialog still opens.
            version = "";
        }
        new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null).create().show();
        // True tells the menu dispatch that the item was consumed.
        return true;
    }

    /**
     * Returns to the first screen of activity_000_classes, whose names are relative to the
     * package.
     */
    static boolean goHome(AppCompatActivity activity) {
        final String[] classes = activity.getResources().getStringArray(R.array.activity_000_classes);
        // The array must have at least one entry, because classes[0] is read without a check.
        final Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + classes[0]);
        // CLEAR_TOP brings an existing instance of the home screen forward and removes the
        // activities stacked above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishes this screen too, so Back doesn't return to it.
        activity.finish();
        return true;
    }
}
