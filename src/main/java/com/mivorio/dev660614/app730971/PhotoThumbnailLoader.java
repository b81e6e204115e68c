/*
 * Applies a loaded bitmap to a PhotoView only if the view's tag is still a String that equals this
 * load's key, ignoring case. A view whose tag changed after the load began keeps its current
 * content.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoThumbnailLoader implements ImageLoader.LoadCallback {

    private final SoftReference<PhotoView> viewRef;
    private final String key;

    public PhotoThumbnailLoader(final PhotoView view, final String key) {
        this.viewRef = new SoftReference<>(view);
        this.key = key;
    }

    @Override
    public void onLoaded(BitmapDrawable drawable) {
        final PhotoView view = this.viewRef.get();
        if (view != null) {
            final Object tag = view.getTag();
            if (tag instanceof String) {
                final String localKey = (String) tag;
                if (localKey != null ? localKey.equalsIgnoreCase(key) : true) {
                    view.setImageDrawable(drawable);
                    // Clearing the tag means a later callback for the same key no longer matches.
                    view.setTag(null);
                }
            }
        }
    }
}
