/*
 * Stand-in for the Google Maps library (no usable artifact is served): nothing to set up, since
 * the stand-in factories need no native renderer.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
    }
}
