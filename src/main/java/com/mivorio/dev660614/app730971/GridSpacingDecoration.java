/*
 * Gives every grid item the same spacing s on all four sides and pads the RecyclerView by s as
 * well. An outer edge then gets s + s = 2s, which equals the 2s gap between two neighbouring
 * items.
 */
package com.mivorio.dev660614.app730971;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingDecoration(Context context) {
        this.spacing = DensityUtils.toPixels(context, 2.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
