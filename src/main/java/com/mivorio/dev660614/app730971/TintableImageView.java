/*
 * ImageView that colors its drawable from a tint color list given in XML, by setting a color
 * filter in the tint mode. The color is applied once after the attributes are read, and again on
 * each drawable state change when the list differs by state, such as pressed or focused.
 */
package com.mivorio.dev660614.app730971;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the drawable's shape and alpha but replaces its color, so a white icon tinted
     * red draws red.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void applyTint() {
        if (tintList != null) {
            // Transparent is the fallback when no entry matches the current state.
            final int color = tintList
                    .getColorForState(getDrawableState(), Color.TRANSPARENT);
            setColorFilter(color, tintMode);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TintTypedArray array;
        try {
            if (context != null) {
                array = TintTypedArray.obtainStyledAttributes(context, attrs,
                        ViewAttrs.Styleable.TintableImageView, defStyle, 0);
                // A color resource id is resolved through AppCompatResources; an attribute without
                // an id is read directly as a color list.
                final int tintListId = array.getResourceId(0, 0);
                if (tintListId != 0) {
                    tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, tintListId);
                } else {
                    tintList = array.getColorStateList(0);
                }
                array.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            return;
        }
    }
}
