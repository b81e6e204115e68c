/*
 * Defines the eight Palette targets the app requests, each built by one helper with the same
 * weights.
 */
package com.mivorio.dev660614.app730971;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, from dark to light, each vibrant or muted. Their weights sum to 1, so
 * Palette's normalisation leaves them, and their keys, unchanged.
 */
final class PaletteTargets {
    /**
     * Pairs share a lightness band. The first of each pair allows saturation 0.35 to 1 aiming at
     * 1; the second allows 0 to 0.4 aiming at 0.3. Neighbouring bands overlap, for example FIRST
     * reaches 0.3 and THIRD starts at 0.25.
     */
    static final Target FIRST = target(0.0f, 0.15f, 0.3f, 0.35f, 1.0f, 1.0f);
    static final Target SECOND = target(0.0f, 0.15f, 0.3f, 0.0f, 0.3f, 0.4f);
    static final Target THIRD = target(0.25f, 0.4f, 0.55f, 0.35f, 1.0f, 1.0f);
    static final Target FOURTH = target(0.25f, 0.4f, 0.55f, 0.0f, 0.3f, 0.4f);
    static final Target FIFTH = target(0.45f, 0.6f, 0.75f, 0.35f, 1.0f, 1.0f);
    static final Target SIXTH = target(0.45f, 0.6f, 0.75f, 0.0f, 0.3f, 0.4f);
    static final Target SEVENTH = target(0.7f, 0.85f, 1.0f, 0.35f, 1.0f, 1.0f);
    static final Target EIGHTH = target(0.7f, 0.85f, 1.0f, 0.0f, 0.3f, 0.4f);

    /**
     * Lightness is weighted 0.5 against 0.25 each for saturation and population, so it counts
     * twice as much when a swatch is scored.
     */
    private static Target target(float minLightness, float lightness, float maxLightness,
            float minSaturation, float saturation, float maxSaturation) {
        return new Target.Builder()
                .setMinimumLightness(minLightness).setTargetLightness(lightness).setMaximumLightness(maxLightness)
                .setMinimumSaturation(minSaturation).setTargetSaturation(saturation).setMaximumSaturation(maxSaturation)
                .setSaturationWeight(0.25f).setLightnessWeight(0.5f).setPopulationWeight(0.25f)
                .build();
    }
}
