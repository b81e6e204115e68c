/*
 * Panel that slides up into view at the bottom of a RelativeLayout parent and slides down out of
 * it, fading as it goes. setOpen is the single entry point: it records the new state, sets layout
 * and visibility, and starts an animation set whose length comes from a styled attribute, with a
 * default of 300 ms. hideListener completes a close by hiding the panel once the slide ends.
 */
package com.mivorio.dev660614.app730971;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

    private int duration;
    /**
     * The state last requested through setOpen, not whether the panel is on screen; it starts
     * closed.
     */
    private boolean open;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        open = false;

        TypedArray array = context.obtainStyledAttributes(attrs, ViewAttrs.Styleable.SlidingPanel, 0,
                0);
        duration = array.getInt(0, 300);
        array.recycle();

        // Loaded once and reused for every animated close.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    /**
     * Calls that repeat the current state do nothing. With animate the panel slides; otherwise it
     * is shown or hidden at once.
     */
    public final void setOpen(boolean open, boolean animate) {

        if (open != this.open) {

            // Taken before anything changes, so a close animates only when part of the panel was
            // actually showing.
            boolean wasVisible = getLocalVisibleRect(new Rect());
            AnimationSet set = new AnimationSet(true);
            this.open = open;

            TranslateAnimation slideAnimation = null;

            if (this.open) {
                // These params assume the parent is a RelativeLayout. They pin the panel to the
                // parent's bottom at full width.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(rlp);
                setVisibility(View.VISIBLE);
                if (animate) {
                    // The panel starts one height below its place and moves up: a 200 px panel
                    // moves from +200 to 0. Before its first layout, getHeight() is 0 and there is
                    // no visible movement.
                    slideAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
                }

            } else {
                if (animate && wasVisible) {
                    slideAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                    // The panel stays drawn until the slide ends and only then becomes GONE,
                    // unless it was opened again meanwhile.
                    slideAnimation.setAnimationListener(hideListener);
                    set.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }

            }

            if (slideAnimation != null) {
                set.addAnimation(slideAnimation);
                // The duration is set on the whole set after the children are added, so it
                // overrides each child's own length, the fade included.
                set.setDuration(duration);
                set.setInterpolator(new AccelerateInterpolator(1.0f));

                startAnimation(set);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A slide that ends after the panel was opened again leaves it shown.
            if (!open) {
                setVisibility(View.GONE);
            }
        }
    };

    static class SavedState extends BaseSavedState {
        int value;

        private SavedState(Parcel in) {
            // Reads in the same order that writeToParcel writes: the parent state first, then
            // value.
            super(in);
            value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(value);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
