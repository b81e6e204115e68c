/*
 * Tests whether bit 3, value 8, is set in v.
 */
package com.mivorio.dev660614.app730971;

public final class BitFlags {
    public static boolean isBitSet(int v) {
        return (8 & v) != 0;
    }
}
