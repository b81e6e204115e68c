/*
 * Robolectric tests of app-wide behaviour. They cover the rating prompt's launch count and both
 * answers, analytics staying off until a Flurry session is built with a key, banners staying empty
 * and hidden, and the interstitial helper running its queued action exactly once. The Interstitial
 * stub lets a test set the ad state and whether an ad may show, and records the activity passed to
 * showAd. refreshes counts log lines under the AdBanner tag.
 */
package com.mivorio.dev660614.app730971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppWideTest {
    @Test
    public void ratingPromptShowsOnTheFifthLaunchUntilAnswered() {
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // Preferences and dialogs are reset on each pass, so both answers start from a zero
            // count.
            RuntimeEnvironment.getApplication().getSharedPreferences("rating_prompt", 0).edit().clear().commit();
            ShadowDialog.reset();
            // Four launches alternate between the viewer and the index; the fifth overall prompts
            // even though it is only the index's third.
            for (int launch = 1; launch <= 4; launch++) {
                if (launch % 2 == 0) {
                    ViewerTest.viewer(0);
                } else {
                    IndexScreenTest.index();
                }
            }
            assertNull(ShadowDialog.getLatestDialog());
            Activity activity = IndexScreenTest.index();
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            prompt.getButton(button).performClick();
            // Runs work posted to the main looper, so the click's effects happen before they are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(Uri.parse("market://details?id=com.mivorio.dev660614.app730971"), started.getData());
            } else {
                // The negative answer starts nothing.
                assertNull(started);
            }
            ShadowDialog.reset();
            // Once answered, a further launch doesn't prompt.
            IndexScreenTest.index();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void analyticsRunsOnlyOnceAnApiKeyStartsTheSession() {
        IndexScreenTest.index();
        // Launching screens alone leaves analytics off; building the agent with a key enables it
        // by the next screen.
        assertFalse(AnalyticsHelper.isEnabled());
        new FlurryAgent.Builder().withListener(new AnalyticsSessionListener())
                .build(RuntimeEnvironment.getApplication(), "test-key");
        ViewerTest.viewer(0);
        assertTrue(AnalyticsHelper.isEnabled());
    }

    @Test
    public void bannerLayoutsStayEmptyAndHidden() {
        Gallery122978 index = IndexScreenTest.index();
        Gallery122978_Content viewer = ViewerTest.viewer(0).get();
        // The index doesn't ask for ads and the viewer does, yet in this environment both banner
        // layouts stay GONE with no children.
        assertFalse(index.shouldShowAds());
        assertTrue(viewer.shouldShowAds());
        for (Activity screen : new Activity[] {index, viewer}) {
            LinearLayout banner = screen.findViewById(R.id.contentAdLayout);
            assertEquals(View.GONE, banner.getVisibility());
            assertEquals(0, banner.getChildCount());
        }
    }

    static final class Interstitial extends InterstitialHelperBase {
        int state;
        boolean canShow;
        Activity shownOn;

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected boolean showAd(Activity activity) {
            shownOn = activity;
            return activity != null;
        }

        @Override
        protected boolean isAdLoaded() {
            return state == AdState.LOADED;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected boolean canShowAd() {
            return canShow;
        }
    }

    /**
     * JUnit creates a new instance for each test, so runs starts at 0 in each one.
     */
    int runs;

    int refreshes() {
        return ShadowLog.getLogsForTag("AdBanner").size();
    }

    @Test
    public void interstitialRunsTheActionOnceAtTheRightTime() {
        Interstitial ad = new Interstitial();
        Runnable action = () -> runs++;
        // With showing not allowed, the call returns false, runs the action immediately and logs a
        // refresh.
        assertFalse(ad.showAdThenRun(null, action));
        assertEquals(1, runs);
        assertTrue(refreshes() > 0);

        ad.canShow = true;
        ad.state = AdState.LOADING;
        // Allowed but still LOADING: the call returns true, the action runs at once and showAd is
        // never called.
        assertTrue(ad.showAdThenRun(null, action));
        assertEquals(2, runs);
        assertNull(ad.shownOn);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ad.state = AdState.LOADED;
        // LOADED with an activity: the ad is shown on it and the action is held back, so runs
        // stays 2.
        ad.showAdThenRun(activity, action);
        assertEquals(activity, ad.shownOn);
        assertEquals(2, runs);
        int refreshed = refreshes();
        // A failure while the ad is up logs one refresh but doesn't release the action.
        ad.onAdFailed();
        assertEquals(2, runs);
        assertEquals(refreshed + 1, refreshes());
        // Closing runs the held action once; the second close finds nothing left to run.
        ad.onAdClosed();
        assertEquals(3, runs);
        ad.onAdClosed();
        assertEquals(3, runs);

        ad.showAdThenRun(null, action);
        assertEquals(4, runs);
        // The action is held again by the shown ad. A failure after the state turns CLOSED
        // releases it, bringing runs to 5. Four more refreshes were logged after the first
        // failure.
        ad.showAdThenRun(activity, action);
        ad.state = AdState.CLOSED;
        ad.onAdFailed();
        assertEquals(5, runs);
        assertEquals(refreshed + 5, refreshes());
    }
}
