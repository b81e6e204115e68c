/*
 * Robolectric tests of the small helpers. They cover TextureLimits sampling large JPEGs down and
 * taking its limits from a hardware canvas, ColorUtils' distance, darkness and darkening rules,
 * the cached bottom gradient, tinting a copied menu icon, TintableImageView following its state,
 * SlidingPanel's open and close animations, and the view helpers. The helpers are
 * AnimationStarter, HideOnAnimationEnd, BitFlags and GridSpacingDecoration. One activity, built
 * and set up per test, hosts the views.
 */
package com.mivorio.dev660614.app730971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void textureLimitsSampleLargeImagesDown() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 3000x2000 JPEG is written with ImageIO, so no asset is needed.
        ImageIO.write(new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Bitmap bitmap = TextureLimits.decode(new ByteArrayInputStream(jpeg.toByteArray()));
        // With no canvas limits recorded, the image is reduced by a factor of 4 on each side, from
        // 3000x2000 to 750x500.
        assertEquals(750, bitmap.getWidth());
        assertEquals(500, bitmap.getHeight());
        // A small asset is decoded straight from the source tree, and comes back 120 wide.
        assertEquals(120, TextureLimits.decode(new FileInputStream(
                "src/main/assets/Gallery122978/gallery_730971_660614_122978/lake.jpg")).getWidth());
        try {
            MaxTextureSizeLinearLayout root = new MaxTextureSizeLinearLayout(activity, null);
            // The canvas subclass claims hardware acceleration and reports a maximum bitmap size
            // of 2048x256, which onDraw records into TextureLimits.
            root.onDraw(new Canvas() {
                @Override
                public boolean isHardwareAccelerated() {
                    return true;
                }

                @Override
                public int getMaximumBitmapWidth() {
                    return 2048;
                }

                @Override
                public int getMaximumBitmapHeight() {
                    return 256;
                }
            });
            // After recording the limits the layout stops drawing itself.
            assertTrue(root.willNotDraw());
            // The height of 2000 must now fit within 256, and the result is 250, which is 2000/8.
            assertEquals(250, TextureLimits.decode(new ByteArrayInputStream(jpeg.toByteArray())).getHeight());
        } finally {
            // The limits are static, so they go back to 0 even if an assertion fails, leaving
            // other tests unaffected.
            TextureLimits.maxWidth = 0;
            TextureLimits.maxHeight = 0;
        }
    }

    @Test
    public void colorUtilsRules() {
        double[] lab1 = {50, 2.6772, -79.7751};
        double[] lab2 = {50, 0, -82.7485};
        // The difference is 0 for identical colours and the same in both directions, 2.0425 for
        // this pair.
        assertEquals(0, ColorUtils.colorDifference(lab1, lab1), 0);
        assertEquals(2.0425, ColorUtils.colorDifference(lab1, lab2), 0.0001);
        assertEquals(2.0425, ColorUtils.colorDifference(lab2, lab1), 0.0001);
        assertTrue(ColorUtils.isDark(Color.BLACK));
        assertFalse(ColorUtils.isDark(Color.WHITE));
        // Mid grey at 128 per channel already counts as dark.
        assertTrue(ColorUtils.isDark(Color.rgb(128, 128, 128)));
        // Each channel is scaled by 0.8 (200 to 160, 100 to 80, 50 to 40), and the half alpha
        // becomes opaque, since Color.rgb sets alpha 255.
        assertEquals(Color.rgb(160, 80, 40), ColorUtils.darken(Color.argb(0x80, 200, 100, 50)));
    }

    @Test
    public void gradientIsCachedAndFadesInTowardsTheBottom() {
        PaintDrawable gradient = (PaintDrawable) GradientDrawables.gradientDrawable();
        // A second call returns the same instance, so every caller shares one drawable.
        assertSame(gradient, GradientDrawables.gradientDrawable());
        // Resized to 10x100, the shader ends at y 100. Its first stop has alpha 0 and its last has
        // 229, so it goes from clear at the top to mostly opaque at the bottom.
        LinearGradient shader = (LinearGradient) gradient.getShaderFactory().resize(10, 100);
        long[] colors = ReflectionHelpers.getField(shader, "mColorLongs");
        assertEquals(0, Color.alpha(Color.toArgb(colors[0])));
        assertEquals(229, Color.alpha(Color.toArgb(colors[colors.length - 1])));
        assertEquals(100f, (float) ReflectionHelpers.getField(shader, "mY1"), 0f);
    }

    @Test
    public void menuIconTinterTintsACopy() {
        Drawable icon = activity.getDrawable(R.drawable.ic_share_black_24dp);
        Drawable other = activity.getDrawable(R.drawable.ic_share_black_24dp);
        RoboMenuItem item = new RoboMenuItem();
        // An item with no icon stays without one, and the call does not throw.
        MenuIconTinter.tint(item, Color.RED);
        assertNull(item.getIcon());
        item.setIcon(icon);
        MenuIconTinter.tint(item, Color.RED);
        Object tinted = ReflectionHelpers.getField(item.getIcon().getConstantState(), "mTint");
        assertEquals(Color.RED, ((ColorStateList) tinted).getDefaultColor());
        // The tint went onto a mutated copy, so another drawable from the same resource keeps its
        // own tint state.
        assertNotEquals(tinted, ReflectionHelpers.getField(other.getConstantState(), "mTint"));
    }

    @Test
    public void tintableImageViewTintsByState() {
        TintableImageView plain = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tintColor, "#FF0000").build());
        // A plain colour attribute becomes a SRC_IN filter of that colour.
        PorterDuffColorFilter filter = (PorterDuffColorFilter) plain.getColorFilter();
        assertEquals(Color.RED, filter.getColor());
        assertEquals(PorterDuff.Mode.SRC_IN, filter.getMode());

        TintableImageView listed = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tintColor, "@android:color/primary_text_light").build());
        int enabled = ((PorterDuffColorFilter) listed.getColorFilter()).getColor();
        // With a colour state list, disabling the view changes the filter colour, so the tint
        // follows the view's state.
        listed.setEnabled(false);
        assertNotEquals(enabled, ((PorterDuffColorFilter) listed.getColorFilter()).getColor());
    }

    /**
     * Starting at 0 and sampling at 60 seconds goes past any duration, so the animation reaches
     * its end.
     */
    static void finish(Animation animation) {
        animation.setStartTime(0);
        animation.getTransformation(60_000, new Transformation());
    }

    @Test
    public void slidingPanelOpensAndClosesWithItsSlide() {
        RelativeLayout parent = new RelativeLayout(activity);
        SlidingPanel panel = new SlidingPanel(activity, Robolectric.buildAttributeSet().build());
        panel.setVisibility(View.GONE);
        panel.addView(new View(activity), RelativeLayout.LayoutParams.MATCH_PARENT, 50);
        parent.addView(panel);
        activity.setContentView(parent);
        // Closing a panel that is already GONE starts no animation.
        panel.setOpen(false, true);
        assertNull(panel.getAnimation());

        // Opening makes the panel visible, aligns it to the parent's bottom and animates over the
        // default 300 ms.
        panel.setOpen(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(300, panel.getAnimation().getDuration());
        shadowOf(Looper.getMainLooper()).idle();

        // Closing plays a set of two animations and keeps the panel visible until the set ends.
        panel.setOpen(false, true);
        AnimationSet close = (AnimationSet) panel.getAnimation();
        assertEquals(2, close.getAnimations().size());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Reopening without animation before the old close ends means that close ending later no
        // longer hides the panel.
        panel.setOpen(true, false);
        finish(close);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // A close that runs to its end hides the panel with GONE.
        panel.setOpen(false, true);
        finish(panel.getAnimation());
        assertEquals(View.GONE, panel.getVisibility());

        // On a panel that is never added to a layout, opening shows it at once, and an animated
        // close hides it immediately with no animation.
        SlidingPanel unseen = new SlidingPanel(activity, Robolectric.buildAttributeSet().build());
        unseen.setOpen(true, false);
        assertEquals(View.VISIBLE, unseen.getVisibility());
        unseen.setOpen(false, true);
        assertEquals(View.GONE, unseen.getVisibility());
        assertNull(unseen.getAnimation());

        // The slideDuration attribute replaces the 300 ms default, here with 500.
        SlidingPanel slow = new SlidingPanel(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.slideDuration, "500").build());
        slow.setOpen(true, true);
        assertEquals(500, slow.getAnimation().getDuration());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void viewHelpersRules() {
        View view = new View(activity);
        Animation animation = new AlphaAnimation(1, 0);
        view.setVisibility(View.GONE);
        // AnimationStarter skips a GONE view but starts on an INVISIBLE one.
        new AnimationStarter(view, animation).run();
        assertNull(view.getAnimation());
        view.setVisibility(View.INVISIBLE);
        new AnimationStarter(view, animation).run();
        assertSame(animation, view.getAnimation());
        new HideOnAnimationEnd(view).onAnimationEnd(animation);
        assertEquals(View.GONE, view.getVisibility());

        // 8 counts as set, and its bitwise complement does not.
        assertTrue(BitFlags.isBitSet(8));
        assertFalse(BitFlags.isBitSet(~8));

        RecyclerView list = new RecyclerView(activity);
        GridSpacingDecoration decoration = new GridSpacingDecoration(activity);
        Rect offsets = new Rect();
        // The first call gives every side an offset of 4, adds 4 bottom padding to the list and
        // turns clipping to padding off.
        decoration.getItemOffsets(offsets, view, list, new RecyclerView.State());
        assertEquals(new Rect(4, 4, 4, 4), offsets);
        assertEquals(4, list.getPaddingBottom());
        assertFalse(list.getClipToPadding());
        list.setClipToPadding(true);
        // Once clipping is turned back on, a later call leaves it on.
        decoration.getItemOffsets(offsets, view, list, new RecyclerView.State());
        assertTrue(list.getClipToPadding());
    }
}
