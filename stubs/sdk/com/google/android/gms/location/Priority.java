/** Stand-in for Play services' location Priority (not served / can't run here): how exact a location request wants its fixes. */
package com.google.android.gms.location;

public final class Priority {
    /**
     * Only high accuracy is defined here; Play services also defines balanced, low-power and
     * passive priorities.
     */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
