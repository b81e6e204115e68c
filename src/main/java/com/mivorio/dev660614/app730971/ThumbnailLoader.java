/*
 * Sets a loaded bitmap on an ImageView only while the view's tag is a String that equals this
 * load's key, ignoring case. If the tag now names another image, the result is dropped.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ThumbnailLoader implements ImageLoader.LoadCallback {

    private final SoftReference<ImageView> viewRef;
    private final String key;

    public ThumbnailLoader(final ImageView view, final String key) {
        // Held softly, so a pending load does not hold the view strongly.
        this.viewRef = new SoftReference<>(view);
        this.key = key;
    }

    @Override
    public void onLoaded(BitmapDrawable drawable) {
        final ImageView view = this.viewRef.get();
        if (view != null) {
            final Object tag = view.getTag();
            if (tag instanceof String) {
                final String localKey = (String) tag;
                if (localKey != null ? localKey.equalsIgnoreCase(key) : true) {
                    view.setImageDrawable(drawable);
                    view.setTag(null);
                }
            }
        }
    }
}
