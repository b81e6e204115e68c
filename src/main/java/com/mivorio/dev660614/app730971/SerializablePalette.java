/*
 * Makes a Palette storable with Java serialization by writing only its swatches and its targets,
 * then regenerating the Palette from those swatches when it is read. Each target is written as a
 * key built from its settings. On reading, the key is looked up in a fixed table that holds the
 * six standard targets and the eight PaletteTargets.
 */
package com.mivorio.dev660614.app730971;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {

    /**
     * The table is filled once when the class loads. A key depends only on a target's settings, so
     * two targets with equal settings share a key, and the later put wins.
     */
    private static final Map<String, android.support.v7.graphics.Target> TARGETS_BY_KEY = new HashMap<>();

    static {
        // FIXME: Is there a way to avoid hard code? Restore targets instead?
        TARGETS_BY_KEY.put(keyOf(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        TARGETS_BY_KEY.put(keyOf(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        TARGETS_BY_KEY.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    /**
     * Package-private so that SerializedPaletteDecoder can take out the rebuilt Palette after
     * reading.
     */
    android.support.v7.graphics.Palette palette;

    public SerializablePalette(final android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    private static String keyOf(final android.support.v7.graphics.Target target) {
        // Joins ten values with underscores in a fixed order, starting with the exclusive flag.
        // The writer and the table both use this function, so their keys match.
        StringBuilder sb = new StringBuilder()
                .append(target.isExclusive());
        sb.append("_").append(target.getPopulationWeight());
        sb.append("_").append(target.getLightnessWeight());
        sb.append("_").append(target.getMinimumLightness());
        sb.append("_").append(target.getTargetLightness());
        sb.append("_").append(target.getMaximumLightness());
        sb.append("_").append(target.getSaturationWeight());
        sb.append("_").append(target.getMinimumSaturation());
        sb.append("_").append(target.getTargetSaturation());
        sb.append("_").append(target.getMaximumSaturation());
        return sb.toString();
    }

    /**
     * Writes the swatches (colour and population) and the key of each target.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        // The layout is the swatch count, then rgb and population for each swatch, then the target
        // count, then one UTF key per target. readObject must read it back in exactly this order.
        final List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        final List<android.support.v7.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(keyOf(target));
        }
    }

    /**
     * Generates the palette again from the stored swatches, for the targets found by key.
     */
    private void readObject(final ObjectInputStream in) throws IOException {
        final int swatchCount = in.readInt();
        final List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<>(swatchCount);
        for (int i = 0; i < swatchCount; i++) {
            // Argument order matters here. Java evaluates arguments left to right, so the first
            // readInt yields the rgb and the second the population, matching the write order.
            swatches.add(new android.support.v7.graphics.Palette.Swatch(in.readInt(), in.readInt()));
        }
        // Building from swatches skips quantizing an image. clearTargets removes the defaults so
        // that only the stored targets are scored.
        final android.support.v7.graphics.Palette.Builder builder =
                new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        final int targetCount = in.readInt();
        for (int i = 0; i < targetCount; i++) {
            builder.addTarget(TARGETS_BY_KEY.get(in.readUTF()));
        }
        // The field holds nothing until this assignment, since neither method writes or reads the
        // default fields.
        palette = builder.generate();
    }
}
