/*
 * Declares what a panel handler provides: handling one view or a view group given a screen size,
 * whether it is active, and its priority.
 */
package com.mivorio.dev660614.app730971;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class PanelHandler {

    protected abstract boolean handleView(Activity activity, View view);

    public abstract boolean handleGroup(Activity activity, ViewGroup group, int largestScreenSize);

    protected abstract boolean isActive();

    protected abstract int getPriority();
}
