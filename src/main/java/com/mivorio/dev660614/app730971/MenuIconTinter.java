/*
 * Tints a menu item's icon; a null item or a missing icon is skipped.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tint(MenuItem item, int color) {
        if (item != null) {
            Drawable iconOrig = item.getIcon();
            if (iconOrig != null) {
                Drawable icon = android.support.v4.graphics.drawable.DrawableCompat.wrap(iconOrig);
                // mutate gives the icon its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                android.support.v4.graphics.drawable.DrawableCompat.setTint(icon.mutate(), color);
                item.setIcon(icon);
            }
        }
    }
}
