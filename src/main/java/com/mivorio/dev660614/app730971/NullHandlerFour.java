/*
 * A PanelHandler that is never active, handles no view and no group, and returns priority 0.
 */
package com.mivorio.dev660614.app730971;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullHandlerFour extends PanelHandler {

    @Override
    protected boolean handleView(Activity activity, View view) {
        return false;
    }

    /**
     * Every argument is ignored, largestScreenSize included.
     */
    @Override
    public boolean handleGroup(Activity activity, ViewGroup group, int largestScreenSize) {
        return false;
    }

    @Override
    protected boolean isActive() {
        return false;
    }

    @Override
    protected int getPriority() {
        return 0;
    }
}
