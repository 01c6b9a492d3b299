/*
 * A TimerTask that sends one Places autocomplete request for the text captured when it was
 * scheduled, limited to cities and with a new session token each time, and hands the results to
 * PlacesAutocompleteListener for the fragment. It runs on the Timer's background thread, while the
 * request itself completes asynchronously. Failures are only logged under the tag tr.
 * requireContext throws IllegalStateException if the fragment has lost its context by the time the
 * task runs.
 */
package com.mibevan.fitness.fragments.drawing;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;

import java.util.TimerTask;

import android.util.Log;

import app.drawing.PlacesAutocompleteListener;
import kotlin.jvm.internal.Intrinsics;

public final class PlacesSearchTask extends TimerTask {

    public final MapDrawingFragment fragment;
    public final CharSequence text;

    public PlacesSearchTask(MapDrawingFragment mapDrawingFragment, CharSequence query) {
        this.fragment = mapDrawingFragment;
        this.text = query;
    }

    @Override
    public final void run() {
        MapDrawingFragment mapDrawingFragment = this.fragment;
        String query = this.text.toString();
        Intrinsics.checkNotNullParameter(query, "text");

        Places.createClient(mapDrawingFragment.requireContext())
                .findAutocompletePredictions(
                        FindAutocompletePredictionsRequest.builder()
                                .setTypeFilter(TypeFilter.CITIES)
                                .setSessionToken(AutocompleteSessionToken.newInstance())
                                .setQuery(query)
                                .build()
                )
                .addOnSuccessListener(new PlacesAutocompleteListener(mapDrawingFragment))
                .addOnFailureListener(e -> Log.e("tr", "places search failed", e));
    }

}
