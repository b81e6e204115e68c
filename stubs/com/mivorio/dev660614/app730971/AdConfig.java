/*
 * Stand-in for the ad network's settings (ad services are not rebuilt): where a banner goes.
 */
package com.mivorio.dev660614.app730971;

final class AdConfig {
    enum Placement {
        BOTTOM
    }
}
