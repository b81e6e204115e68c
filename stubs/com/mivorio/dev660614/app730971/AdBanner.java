/*
 * Stand-in for the ad network's banner (ad services are not rebuilt): there is no ad network, so
 * the banner layout stays empty and hidden, whether the screen asks for ads or not.
 */
package com.mivorio.dev660614.app730971;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

final class AdBanner {
    private static final String TAG = "AdBanner";

    static void show(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
        final boolean wanted = ((MivorioActivity) activity).shouldShowAds();
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
        Log.i(TAG, "no ad network: no banner at " + placement + " (ads wanted: " + wanted + ")");
    }

    static void refresh() {
        Log.i(TAG, "no ad network: nothing to refresh");
    }
}
