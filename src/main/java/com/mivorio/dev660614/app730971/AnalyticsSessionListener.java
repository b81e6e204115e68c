/*
 * Tags each Flurry analytics session with the app's package name, both as a session property and
 * as the one parameter of an app_launch event.
 */
package com.mivorio.dev660614.app730971;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsSessionListener implements FlurryAgentListener {
    public final void onSessionStarted() {
        FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev660614.app730971");
        // logEvent takes its parameters as a string map, which here holds a single entry.
        Map<String, String> params = new HashMap<>();
        params.put("package_name", "com.mivorio.dev660614.app730971");
        FlurryAgent.logEvent("app_launch", params);
    }
}
