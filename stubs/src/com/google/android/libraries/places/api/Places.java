package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for the Places SDK entry point. It only remembers that it was initialized; the key is
 * not used, since the stand-in autocomplete screen resolves addresses with the device Geocoder.
 */
public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient() {
        };
    }
}
