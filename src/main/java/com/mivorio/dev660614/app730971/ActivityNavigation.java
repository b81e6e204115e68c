/*
 * Finds where the running activity sits in a string-array resource and sends the about and home
 * menu items to IntentLauncher.
 */
package com.mivorio.dev660614.app730971;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityNavigation {

    static int findActivityIndex(Context context) {
        // Entries are class names relative to the package: with package a.b, the entry Main
        // matches class a.b.Main. The first match wins, and -1 means that no entry matched.
        final String[] activities = context.getResources().getStringArray(R.array.activity_000_classes);
        final String name = context.getClass().getName();
        final String prefix = context.getPackageName() + ".";
        for (int i = 0, n = activities.length; i < n; i++) {
            if (name.equals(prefix + activities[i])) {
                return i;
            }
        }
        return -1;
    }

    static boolean onMenuItemSelected(AppCompatActivity activity, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                return IntentLauncher.openAbout(activity);
            case android.R.id.home:
                return IntentLauncher.goHome(activity);
            default:
                return false;
        }
    }
}
