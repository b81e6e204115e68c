package com.mivorio.dev660614.app730971;

import android.content.Context;
import android.preference.PreferenceManager;

final class DisplaySettings {

    /**
     * The saved display mode, 0 when none is saved.
     */
    static int getMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("display_mode", 0);
    }
}
