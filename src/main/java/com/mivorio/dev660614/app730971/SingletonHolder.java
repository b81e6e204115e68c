/*
 * Lazily builds its single instance when the nested holder class first loads.
 */
package com.mivorio.dev660614.app730971;

public final class SingletonHolder {

    static final class InstanceHolder {
        public static final SingletonHolder instance = new SingletonHolder();
    }

    private SingletonHolder() {
    }
}
