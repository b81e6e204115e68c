/*
 * Holds a context and an intent and starts that activity when run, so the launch can be posted or
 * scheduled as a Runnable.
 */
package com.mivorio.dev660614.app730971;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.context.startActivity(this.intent);
    }
}
