/*
 * Color helpers: state-set arrays for building state lists, a CIEDE2000 distance between two
 * CIELAB colors, a brightness test and a darkening step, with no shared state between them.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * A negated attribute matches when that state is off, so this set means not enabled;
     * STATE_EMPTY matches any state.
     */
    static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    static final int[] STATE_ACTIVATED = new int[]{android.R.attr.state_activated};
    static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
    static final int[] STATE_EMPTY = new int[0];
    static final int[] STATE_PRESSED_ENABLED = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED_ENABLED = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] STATE_CHECKED_ENABLED = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
    static final int[] STATE_SELECTED_ENABLED = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};

    /**
     * Each array is read as L, a, b at indices 0 to 2; the result is 0 for equal colors and grows
     * with perceived difference.
     */
    public static double colorDifference(double[] in1, double[] in2) {
        double L1 = in1[0];
        double a1 = in1[1];
        double b1 = in1[2];
        double L2 = in2[0];
        double a2 = in2[1];
        double b2 = in2[2];

        double kL = 1.0;
        double kC = 1.0;
        double kH = 1.0;

        double L_1_2 = (L1 + L2) / 2.0;
        double C_1 = Math.sqrt((a1 * a1) + (b1 * b1));
        double C_2 = Math.sqrt((a2 * a2) + (b2 * b2));
        double C_1_2 = (C_1 + C_2) / 2.0;
        double d = Math.pow(25.0, 7.0);
        double d2 = Math.pow(C_1_2, 7.0);
        // G is about 0.5 for near-neutral colors and falls toward 0 as mean chroma passes 25,
        // stretching the a axis for low-chroma pairs.
        double G = (1.0 - Math.sqrt(d2 / (d + d2))) / 2.0;

        double a1p = a1 * (1.0 + G);
        double a2p = a2 * (1.0 + G);

        double Cp1 = Math.sqrt((a1p * a1p) + (b1 * b1));
        double Cp2 = Math.sqrt((a2p * a2p) + (b2 * b2));
        double Cp_1_2 = (Cp1 + Cp2) / 2.0;

        // Hue angles are moved from atan2's range of -π to π into 0 to 2π.
        double hp1 = Math.atan2(b1, a1p) + (Math.atan2(b1, a1p) < 0.0 ? 1 : 0) * (2 * Math.PI);
        double hp2 = Math.atan2(b2, a2p) + (Math.atan2(b2, a2p) < 0.0 ? 1 : 0) * (2 * Math.PI);

        // Hues more than π apart are averaged the other way round the circle: 0.1 and 6.1 give
        // about 6.24 rather than 3.1.
        double hp_1_2 = Math.abs((hp1 - hp2)) > Math.PI ? (hp1 + hp2 + 2 * Math.PI) / 2 : (hp1 + hp2) / 2;

        double T = 1 - (0.17 * Math.cos(hp_1_2 - Math.PI / 6)) + 0.24 * Math.cos(2 * hp_1_2) + 0.32 * Math.cos(3 * hp_1_2 + Math.PI / 30) - 0.20 * Math.cos(4 * hp_1_2 - 63 * Math.PI / 180);

        // This is the shorter signed arc from hp1 to hp2, so it stays within -π to π.
        double deltahp = Math.abs((hp1 - hp2)) <= Math.PI
                ? (hp2 - hp1)
                : hp2 <= hp1
                ? hp2 - hp1 + 2 * Math.PI
                : hp2 - hp1 - 2 * Math.PI;

        double deltaL = L2 - L1;
        double deltaC = Cp2 - Cp1;
        double deltaH = 2 * Math.sqrt(Cp1 * Cp2) * Math.sin(deltahp / 2);
        double SL = 1 + ((0.015 * ((L_1_2 - 50.0) * (L_1_2 - 50.0))) / Math.sqrt(20 + ((L_1_2 - 50.0) * (L_1_2 - 50.0))));
        double SC = 1 + 0.045 * Cp_1_2;
        double SH = 1 + 0.015 * Cp_1_2 * T;
        // RT is the rotation term, peaking for blue hues near 275 degrees (55π/36).
        double RT = -2 * Math.sqrt(Math.pow(Cp_1_2, 7.0) / (Math.pow(Cp_1_2, 7.0) + Math.pow(25.0, 7.0))) * Math.sin((Math.PI / 3) * Math.exp(-(((hp_1_2 - 55 * Math.PI / 36) / (25 * Math.PI / 180)) * ((hp_1_2 - 55 * Math.PI / 36) / (25 * Math.PI / 180)))));
        return Math.sqrt((deltaL / (kL * SL)) * (deltaL / (kL * SL)) + (deltaC / (kC * SC)) * (deltaC / (kC * SC)) + (deltaH / (kH * SH)) * (deltaH / (kH * SH)) + (deltaC / (kC * SC)) * (deltaH / (kH * SH)) * RT);
    }

    /**
     * Weighted squared channels give a squared perceived brightness; below 16900, i.e. brightness
     * under 130, counts as dark. Pure red gives 255²×.241 ≈ 15671, so it is dark; white gives
     * 65025, so it is not.
     */
    public static boolean isDark(int color) {
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        int threshold =  (int)( r * r * .241 + g * g * .691 + b * b * .068);
        return threshold < 16900;
    }

    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Value drops to 80%, e.g. 1.0 becomes 0.8; the result is opaque, since HSVToColor without
        // an alpha argument sets full alpha.
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }
}
