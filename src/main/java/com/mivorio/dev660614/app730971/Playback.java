package com.mivorio.dev660614.app730971;

/**
 * Holds only the PlaybackState enum; it has no members of its own.
 */
public final class Playback {

    /** Playback state enumeration containing the possible states of the current playback */
    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused,
    }
}
