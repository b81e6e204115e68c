package com.mivorio.dev660614.app730971;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable wrapper that holds a palette so it can be written with Java serialization.
 */
final class SerializablePalette implements Serializable {

    /**
     * Maps each registered target by its keyOf string. Targets with equal field values produce one
     * key, and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> TARGETS_BY_KEY = new HashMap<>();

    static {
        // FIXME: Is there a way to avoid hard code? Restore targets instead?
        TARGETS_BY_KEY.put(keyOf(android.support.v7.d.c.b), android.support.v7.d.c.b);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.d.c.a), android.support.v7.d.c.a);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.d.c.c), android.support.v7.d.c.c);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.d.c.e), android.support.v7.d.c.e);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.d.c.f), android.support.v7.d.c.f);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.d.c.d), android.support.v7.d.c.d);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    android.support.v7.d.b palette;

    public SerializablePalette(final android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Fields are joined with "_" in a fixed order, and keys depend on that order, so reordering
     * changes every key.
     */
    private static String keyOf(final android.support.v7.d.c target) {
        StringBuilder sb = new StringBuilder()
                .append(target.j);
        sb.append("_").append(target.i[2]);
        sb.append("_").append(target.i[1]);
        sb.append("_").append(target.h[0]);
        sb.append("_").append(target.h[1]);
        sb.append("_").append(target.h[2]);
        sb.append("_").append(target.i[0]);
        sb.append("_").append(target.g[0]);
        sb.append("_").append(target.g[1]);
        sb.append("_").append(target.g[2]);
        return sb.toString();
    }

}
