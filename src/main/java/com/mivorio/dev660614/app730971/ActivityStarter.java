package com.mivorio.dev660614.app730971;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity once the interstitial ad, if any, is done.
 */
final class ActivityStarter {
    private static final InterstitialHelperBase interstitial = new InterstitialHelper();

    static void start(Activity activity, Intent intent) {
        interstitial.showAdThenRun(activity, new StartActivityRunnable(activity, intent));
    }
}
