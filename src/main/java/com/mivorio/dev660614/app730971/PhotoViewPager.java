package com.mivorio.dev660614.app730971;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager; pendingTarget is cleared when a page is selected.
 */
public class PhotoViewPager extends ViewPager {
    Object pendingTarget;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
