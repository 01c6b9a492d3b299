/** Stand-in for the Places SDK's PlacesClient (not served / can't run here): autocomplete and place look-up, each answered as a Task. */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/**
 * The SDK interface also has findCurrentPlace, fetchPhoto.
 */
public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
