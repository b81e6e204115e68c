/*
 * Base for interstitial-ad helpers. It holds one pending action, shows an ad before running it
 * when possible, and runs it on close or failure according to the ad state that subclasses report.
 * Subclasses supply that state and the loading and showing. The static receiver stores an audio
 * item when a matching broadcast reports the Paused state while pendingResume is set.
 */
package com.mivorio.dev660614.app730971;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String stateText = intent.getStringExtra("");
                switch (Playback.PlaybackState.valueOf(stateText)) {
                    case Paused:
                        if (pendingResume) {
                            pausedItem = (AudioItem) intent.getParcelableExtra("");
                            pendingResume = false;
                            return;
                        }
                        return;
                }
            }
        }
    }

    /**
     * These static fields are shared by every helper instance.
     */
    static AudioServiceReceiver audioReceiver;
    static AudioItem pausedItem;
    static Context appContext;
    static boolean pendingResume;
    private Runnable pendingAction;
    boolean ready = true;

    /**
     * Clears the action after running it, so each action runs at most once even though several
     * callbacks call this.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * The action may already have run when this returns. A loaded ad is shown on the activity,
     * and the action waits for it to close; if it can't be shown, the action runs at once. The
     * result reports only whether an ad could be shown.
     */
    public final boolean showAdThenRun(Activity activity, Runnable action) {
        this.pendingAction = action;
        // In the IDLE state the action runs here, so the checks below find nothing left to run.
        if (getAdState() == AdState.IDLE) {
            runPendingAction();
            AdBanner.refresh();
        }
        boolean canShow = canShowAd();
        // && binds tighter than ||, so the action runs if no ad can be shown, if one is still
        // loading, or if it is loaded but showAd fails.
        if (!canShow || getAdState() == AdState.LOADING
                || getAdState() == AdState.LOADED && !showAd(activity)) {
            runPendingAction();
            AdBanner.refresh();
        }
        return canShow;
    }

    protected abstract int getAdState();

    protected abstract boolean showAd(Activity activity);

    protected void onAdDismissed() {
    }

    protected final void onAdClosed() {
        // The action runs only in the LOADED or CLOSED state; the banner refresh happens in every
        // state.
        if (getAdState() == AdState.LOADED || getAdState() == AdState.CLOSED) {
            runPendingAction();
        }
        AdBanner.refresh();
    }

    protected final void onAdFailed() {
        // Unlike a close, a failure runs the action only in the CLOSED state.
        if (getAdState() == AdState.CLOSED) {
            runPendingAction();
        }
        AdBanner.refresh();
    }

    protected abstract boolean isAdLoaded();

    protected abstract void loadAd();

    protected abstract boolean canShowAd();
}
