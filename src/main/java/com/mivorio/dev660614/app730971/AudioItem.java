package com.mivorio.dev660614.app730971;

import android.os.Parcelable;

/**
 * An audio item handed on by the audio service.
 */
public interface AudioItem extends Parcelable {
}
