/*
 * Robolectric tests of the Glide and Palette pieces. They check the decode format set by the
 * manifest module, ColorMatrixTarget applying and swapping a colour filter on the loaded drawable,
 * PaletteTarget delivering its result and checking its size, the stored-palette round trip, and
 * decoding a photo into a palette with the app's eight targets. Photos come from test assets
 * through ShareTest.asset, and decoder builds the chain the palette tests share.
 */
package com.mivorio.dev660614.app730971;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads the private paint of the current drawable's state through reflection and copies out
     * its filter matrix; this only works when the filter is a ColorMatrixColorFilter.
     */
    static float[] matrixOf(Drawable shown) {
        Paint paint = ReflectionHelpers.getField(ReflectionHelpers.getField(shown.getCurrent(), "state"), "paint");
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /**
     * The same decoder reads both stored palettes and raw photo bytes, as the round-trip and photo
     * tests each rely on.
     */
    MarkedPaletteDecoder decoder() {
        return new MarkedPaletteDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(app));
    }

    Palette paletteOf(String file) throws Exception {
        return decoder().decode(new ByteArrayInputStream(ShareTest.asset(file)), 100, 100).get();
    }

    @Test
    public void moduleFromTheManifestPrefersArgb8888() {
        // getDecodeFormat is called reflectively because the test reads Glide's configured format
        // directly.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.callInstanceMethod(Glide.get(app), "getDecodeFormat"));
    }

    @Test
    public void colorMatrixTargetShowsTheFilteredPhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(120, 120));
        ColorMatrix grayscale = new ColorMatrix();
        grayscale.setSaturation(0);
        ColorMatrixTarget target = new ColorMatrixTarget(view, grayscale);
        Glide.with(activity).load("file:///android_asset/" + ShareTest.ASSETS + "lake.jpg").into(target);
        // Loading is asynchronous, so the test waits until a drawable appears.
        TestSupport.await(() -> view.getDrawable() != null);
        assertTrue(view.getDrawable() instanceof SquaringDrawable);
        // The delta of 0 demands an exact copy of the grayscale matrix.
        assertArrayEquals(grayscale.getArray(), matrixOf(view.getDrawable()), 0f);

        ColorMatrix sepia = new ColorMatrix();
        sepia.setScale(1f, 0.9f, 0.7f, 1f);
        // Setting a new matrix updates the drawable already on screen, with no reload.
        target.setColorMatrix(sepia);
        assertArrayEquals(sepia.getArray(), matrixOf(view.getDrawable()), 0f);
    }

    @Test
    public void paletteTargetHandsOnThePaletteAndChecksItsSize() throws Exception {
        List<Palette> delivered = new ArrayList<>();
        PaletteTarget target = new PaletteTarget(delivered::add);
        Palette palette = paletteOf("lake.jpg");
        // A null transition is passed; the palette must arrive as the same instance.
        target.onResourceReady(palette, null);
        assertSame(palette, delivered.get(0));
        int[] size = new int[2];
        // Both dimensions report SIZE_ORIGINAL, so Glide decodes at the source size.
        target.getSize((w, h) -> { size[0] = w; size[1] = h; });
        assertArrayEquals(new int[] {com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL}, size);
        // Built reflectively with a zero dimension. getSize must throw IllegalArgumentException
        // before calling back, and each fail() catches the other outcome.
        PaletteTarget invalid = ReflectionHelpers.callConstructor(PaletteTarget.class,
                ClassParameter.from(PaletteCallback.class, null), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 10));
        try {
            invalid.getSize((w, h) -> fail());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void storedPaletteReadsBackTheSame() throws Exception {
        Palette palette = paletteOf("meadow.jpg");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        assertTrue(new MarkedPaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), stored));
        // The first byte written, the marker, is 0.
        assertEquals(0, stored.toByteArray()[0]);
        Palette read = decoder().decode(new ByteArrayInputStream(stored.toByteArray()), 100, 100).get();
        assertEquals(palette.getSwatches(), read.getSwatches());
        // The palette read back carries all eight targets, and each one maps to an equal swatch.
        assertEquals(8, read.getTargets().size());
        for (Target target : palette.getTargets()) {
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void photoBytesGiveAPaletteOfThePhotosColour() throws Exception {
        Palette palette = paletteOf("dusk.jpg");
        assertEquals(8, palette.getTargets().size());
        // The first target is the PaletteTargets.FIRST instance itself, not an equal copy.
        assertSame(PaletteTargets.FIRST, palette.getTargets().get(0));
        int rgb = palette.getDominantSwatch().getRgb();
        // The dominant colour must be within 8 per channel of the expected one.
        assertEquals(0x7A, Color.red(rgb), 8);
        assertEquals(0x3E, Color.green(rgb), 8);
        assertEquals(0x9D, Color.blue(rgb), 8);
        try {
            // Four bytes that are neither a stored palette nor an image fail with this exact
            // message.
            decoder().decode(new ByteArrayInputStream(new byte[] {0, 1, 2, 3}), 100, 100);
            fail();
        } catch (IOException e) {
            assertEquals("Cannot read palette", e.getMessage());
        }
    }
}
