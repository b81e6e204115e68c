/*
 * Base activity for the app's screens. onCreate applies the subclass theme and, only on a fresh
 * start with no saved state, calls the rating prompt hook. Subclasses call initializeActivity to
 * set their layout and title. onStart logs a page view each time the screen becomes visible, and
 * the analytics session ends when the task's root activity finishes. The options menu adds About,
 * and item selection goes to ActivityNavigation first and falls back to the framework.
 */
package com.mivorio.dev660614.app730971;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout and title, the Up arrow, the About item, page views
 * and the rating prompt.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract void setupLayout();

    public abstract String[] getActivityClassNames();

    protected abstract String getScreenTitle();

    protected abstract String getActivityTitle();

    protected abstract boolean showRatingPrompt();

    /**
     * Asked by AdBanner.show before it places a banner.
     */
    protected abstract boolean shouldShowAds();

    protected int getThemeStyle() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so it is in place before any view is created.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        // A null bundle means a new launch rather than a recreation after rotation, so a restored
        // screen doesn't ask again.
        if (savedInstanceState == null) {
            showRatingPrompt();
        }
    }

    /**
     * Sets the layout and the title; every screen but the first of activity_000_classes shows
     * the Up arrow.
     */
    protected void initializeActivity() {
        setupLayout();
        setTitle(getActivityTitle());
        // Only index 0 hides the Up arrow; a screen missing from the list (-1) still gets it.
        if (ActivityNavigation.findActivityIndex(this) != 0 && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.trackPageView(getScreenTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session ends only when the last activity of the task really finishes, not on a
        // configuration change and not when a screen above it closes.
        if (isFinishing() && isTaskRoot()) {
            AnalyticsHelper.endSession();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // CATEGORY_SECONDARY places About after the items in the primary category.
        menu.add(Menu.NONE, R.id.about, Menu.CATEGORY_SECONDARY, R.string.about);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Short-circuits, so the framework sees the item only when ActivityNavigation returns
        // false.
        return ActivityNavigation.onMenuItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Counts the launches of a screen and, from the fifth on, asks once to rate the app until the
     * user answers either way.
     */
    public static class RatingPrompt {
        private static final String PREFERENCES = "rating_prompt";
        private static final String ANSWERED = "answered";
        private static final int LAUNCHES_BEFORE_PROMPT = 5;

        /**
         * Launch counts are stored per screenId under "<screenId>_launches", while ANSWERED is one
         * flag shared by every screen. For example, a stored 4 becomes 5, which is no longer below
         * the limit, so the dialog shows. Every later call shows it again until the user answers.
         */
        public boolean shouldShow(final Activity activity, String screenId) {
            final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            if (preferences.getBoolean(ANSWERED, false)) {
                return false;
            }
            final int launches = preferences.getInt(screenId + "_launches", 0) + 1;
            // The count is saved before the threshold check, so every call counts, including the
            // ones that return false.
            preferences.edit().putInt(screenId + "_launches", launches).apply();
            if (launches < LAUNCHES_BEFORE_PROMPT) {
                return false;
            }
            // Both buttons share this listener, so either answer stops the prompt for good.
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    preferences.edit().putBoolean(ANSWERED, true).apply();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Only the positive button opens the store page for this package.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                }
            };
            new AlertDialog.Builder(activity).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_now, listener).setNegativeButton(R.string.rate_never, listener)
                    .create().show();
            return true;
        }
    }
}
