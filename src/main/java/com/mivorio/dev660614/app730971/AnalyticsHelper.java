/*
 * Sends analytics events through FlurryAgent, but only while its session is active, so every call
 * here does nothing before a session starts or after endSession.
 */
package com.mivorio.dev660614.app730971;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsHelper {

	public static boolean isEnabled() {
		return FlurryAgent.isSessionActive();
	}

	public static void endSession() {
		if (FlurryAgent.isSessionActive()) {
			FlurryAgent.onEndSession(MivorioApplication.getInstance());
		}
	}

	public static void trackBannerAd() {
		if (FlurryAgent.isSessionActive()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev660614.app730971");
			FlurryAgent.logEvent("banner_ad", params);
		}
	}

	public static void trackPageView(final String activityType) {
		if (FlurryAgent.isSessionActive()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev660614.app730971");
			// Null and empty activity types are left out, so the event then carries only the
			// package name.
			if (activityType != null && !activityType.equals("")) {
				params.put("activity_type", activityType);
			}
			FlurryAgent.logEvent("page_view", params);
		}
	}
}
