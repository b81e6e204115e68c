package com.mivorio.dev660614.app730971;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.function.BooleanSupplier;

/**
 * Waits for work done on ImageLoader's and Glide's own threads, running the main looper meanwhile.
 */
final class TestSupport {

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The thumbnail at a grid position, once its image has arrived. */
    static ImageView awaitImage(RecyclerView recycler, int position) {
        await(() -> {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            return holder != null && ((ImageView) holder.itemView.findViewById(R.id.thumbnail)).getDrawable() != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }
}
