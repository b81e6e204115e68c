/*
 * Declares one lookup that returns an array of strings for a Context.
 */
package com.mivorio.dev660614.app730971;

import android.content.Context;

public interface ClassNameProvider {

    String[] getClassNamesArray(Context context);
}
