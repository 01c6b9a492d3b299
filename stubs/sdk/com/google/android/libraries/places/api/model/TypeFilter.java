/** Stand-in for the Places SDK's TypeFilter (not served / can't run here): the kind of place a search is limited to. */
package com.google.android.libraries.places.api.model;

/**
 * The SDK enum also has ADDRESS, ESTABLISHMENT, GEOCODE and REGIONS.
 */
public enum TypeFilter {
    CITIES
}
