/*
 * Stand-in for the ad network's interstitial (ad services are not rebuilt): no ad ever loads, so
 * it stays IDLE and InterstitialHelperBase runs each action at once.
 */
package com.mivorio.dev660614.app730971;

import android.app.Activity;

final class InterstitialHelper extends InterstitialHelperBase {

    @Override
    protected int getAdState() {
        return AdState.IDLE;
    }

    @Override
    protected boolean showAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected void loadAd() {
    }

    @Override
    protected boolean canShowAd() {
        return false;
    }
}
