package com.mivorio.dev660614.app730971;

import android.app.Application;

/**
 * The application: keeps its instance for code without a context and starts the analytics
 * session.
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
        com.flurry.android.a.startSession(this, new AnalyticsHelper$1());
    }
}
