/*
 * Animation listener that sets a view to GONE when the animation ends. The view is held weakly, so
 * a pending animation does not keep it alive, and a view that has already been collected is
 * skipped.
 */
package com.mivorio.dev660614.app730971;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int visibility;

    public HideOnAnimationEnd(final View view) {
        this.viewRef = new WeakReference<>(view);
        this.visibility = View.GONE;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final View view = this.viewRef.get();
        if (view != null) {
            view.setVisibility(this.visibility);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
