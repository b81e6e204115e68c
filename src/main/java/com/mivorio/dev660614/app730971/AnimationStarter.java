package com.mivorio.dev660614.app730971;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    /**
     * Held weakly so a queued starter does not keep the view alive.
     */
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    public final void run() {
        View view = this.viewRef.get();
        // Skipped if the view was collected, no animation was given, or the view is GONE.
        if (!(view == null || animation == null || view.getVisibility() == View.GONE)) {
            view.startAnimation(animation);
        }
    }
}
