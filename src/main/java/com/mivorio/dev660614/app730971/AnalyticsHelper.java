package com.mivorio.dev660614.app730971;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking only happens when the same check that isEnabled returns passes.
 */
public final class AnalyticsHelper {

	public static boolean isEnabled() {
		return com.flurry.android.a.a();
	}

	public static void endSession() {
		if (com.flurry.android.a.a()) {
			com.flurry.android.a.b();
		}
	}

	public static void trackBannerAd() {
		if (com.flurry.android.a.a()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev660614.app730971");
			com.flurry.android.a.a("banner_ad", params);
		}
	}

	public static void trackPageView(final String activityType) {
		if (com.flurry.android.a.a()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev660614.app730971");
			// A null or empty activity type is left out rather than sent as an empty value.
			if (activityType != null && !activityType.equals("")) {
				params.put("activity_type", activityType);
			}
			com.flurry.android.a.a("page_view", params);
		}
	}
}
