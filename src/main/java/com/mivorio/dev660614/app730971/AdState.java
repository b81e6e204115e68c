package com.mivorio.dev660614.app730971;

/**
 * States of an interstitial ad.
 */
final class AdState {
    static final int IDLE = 0;
    static final int LOADING = 1;
    static final int LOADED = 2;
    static final int CLOSED = 3;
}
