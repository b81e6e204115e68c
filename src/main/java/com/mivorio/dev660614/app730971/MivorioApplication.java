package com.mivorio.dev660614.app730971;

import android.app.Application;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;

/**
 * The application: keeps its instance for code without a context and starts the analytics
 * session, once the app's Flurry API key is set in R.string.flurry_api_key.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        final String apiKey = getString(R.string.flurry_api_key);
        if (!TextUtils.isEmpty(apiKey)) {
            new FlurryAgent.Builder().withListener(new AnalyticsSessionListener()).build(this, apiKey);
        }
    }
}
