package com.mivorio.dev660614.app730971;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A target that applies a {@link ColorMatrix} to the loaded drawable.
 */
public class ColorMatrixTarget extends com.bumptech.glide.f.b.c<com.bumptech.glide.load.resource.a.b> {
    private com.bumptech.glide.load.resource.a.b drawable;
    private int loopCount;
    private ColorMatrix colorMatrix;

    public ColorMatrixTarget(ImageView view, ColorMatrix matrix) {
        super(view);
        // Stays -1; nothing in this class changes it before it is passed to the drawable.
        loopCount = -1;

        colorMatrix = matrix;
    }

    public void setColorMatrix(ColorMatrix matrix) {
        colorMatrix = matrix;

        // A null matrix is stored but leaves the current drawable's old filter in place.
        if(drawable != null && matrix != null) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            // Mutated first so the filter does not reach other drawables that share its state.
            drawable.mutate();
            drawable.setColorFilter(filter);
            drawable.a(loopCount);
            showDrawable(drawable);
        }
    }

    private void showDrawable(com.bumptech.glide.load.resource.a.b drawable) {
        ((ImageView) h).setImageDrawable(drawable);
    }

    @Override
    protected final void a(com.bumptech.glide.load.resource.a.b resource) {
        showDrawable(resource);
    }

    @Override
    public void a(com.bumptech.glide.load.resource.a.b resource,
            com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> glAnimation) {
        if(!resource.a()) {
            // A zero view height gives Infinity or NaN here, which fails the square check below.
            float vr = (float)((ImageView) h).getWidth() / (float)((ImageView) h).getHeight();
            float r = (float)resource.getIntrinsicWidth() / (float)resource.getIntrinsicHeight();

            // For example, a 200x210 view gives about 0.952, a difference of 0.048, which passes;
            // 200x220 gives 0.909 and fails.
            float ratioDiff = Math.abs(vr - 1.0f);

            // only when both the view and the image are roughly square
            if (ratioDiff <= 0.05f && Math.abs(r - 1.0f) <= 0.05f) {
                resource = new com.bumptech.glide.f.b.h(resource, ((ImageView) h).getWidth());
            }
        }

        if(resource != null && colorMatrix != null) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(filter);
        }


        super.a(resource, glAnimation);
        // Kept so setColorMatrix and the start and stop overrides act on the last drawable shown.
        drawable = resource;
        drawable.a(loopCount);
        drawable.start();
    }

    @Override
    public void a() {
        if(drawable != null)
            drawable.start();
    }

    @Override
    public void b() {
        if(drawable != null)
            drawable.stop();
    }

    @Override
    public void a(Drawable drawable) {
        super.a(drawable);
    }

    @Override
    public void b(Drawable drawable) {
        super.b(drawable);
    }

    @Override
    public void a(Exception e, Drawable drawable) {
        super.a(e, drawable);
    }

    @Override
    public void c(Drawable resource) {
        if(colorMatrix != null) {
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(filter);
        }


        ((ImageView) h).setImageDrawable(resource);
    }
}
