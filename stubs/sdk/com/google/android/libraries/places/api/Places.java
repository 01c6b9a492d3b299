/** Stand-in for the Places SDK's Places (not served / can't run here): must be initialized with a key, then hands out a client that searches a small built-in list of world cities. */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        // Hands back a client over a fixed city list, where the SDK's client queries the Places
        // service.
        return new CityPlacesClient();
    }
}
