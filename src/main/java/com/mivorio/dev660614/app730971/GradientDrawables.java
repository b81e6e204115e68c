/*
 * Builds a rectangle drawable once, with a vertical gradient that is transparent at the top and
 * reaches the base color at the bottom. It keeps the drawable in an LRU cache under a fixed key,
 * and later calls return that same instance, so all callers share its state.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {

    private static final LruCache<Integer, Drawable> CACHE = new LruCache<>(10);

    public static Drawable gradientDrawable() {
        final int baseColor = 0xE5000000;

        final int hash = -1526726204;
        Drawable result = CACHE.get(hash);
        if (result == null) {
            float startX = 0.0F;
            float startY = 0.0F;
            float stopX = 0.0F;
            float stopY = 1.0F;

            // The max guarantees at least two stops, so the steps - 1 below is never zero.
            int steps = Math.max(12, 2);
            PaintDrawable drawable = new PaintDrawable();
            drawable.setShape(new RectShape());
            final int[] colors = new int[steps];

            final int red = Color.red(baseColor);
            final int green = Color.green(baseColor);
            final int blue = Color.blue(baseColor);
            final int alpha = Color.alpha(baseColor);
            // Alpha rises along a cubic curve from transparent to the base color's alpha
            for (int i = 0; i < steps; ++i) {
                // Stop i gets (i/11)^3 of the base alpha. With alpha 229, stop 0 is 0, stop 5 is
                // about 21 and stop 11 is 229, so most of the darkness gathers near the bottom.
                float curve = Math.max(0.f, Math.min(1.f, (float) Math.pow(i * 1.0f / (steps - 1), 3.)));
                final int color = Color.argb((int) (curve * alpha), red, green, blue);
                colors[i] = color;
            }

            ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // The shader is rebuilt for each size, so the gradient spans the drawable's
                    // full height.
                    return new LinearGradient(startX * width, startY * height, stopX * width, stopY * height, colors, null, Shader.TileMode.CLAMP);
                }
            };

            drawable.setShaderFactory(shaderFactory);

            result = drawable;
            CACHE.put(hash, result);
        }

        return result;
    }
}
