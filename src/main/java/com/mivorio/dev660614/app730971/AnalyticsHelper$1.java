package com.mivorio.dev660614.app730971;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsHelper$1 implements com.flurry.android.b {
    public final void a() {
        // The package name is passed here on its own and again inside the app_launch params.
        com.flurry.android.a.a("package_name", "com.mivorio.dev660614.app730971");
        Map<String, String> params = new HashMap();
        params.put("package_name", "com.mivorio.dev660614.app730971");
        com.flurry.android.a.a("app_launch", params);
    }
}
