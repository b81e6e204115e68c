package com.mivorio.dev660614.app730971;

/**
 * The attributes of the app's own views, from res/values/attrs.xml.
 */
final class ViewAttrs {
    static final class Styleable {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
