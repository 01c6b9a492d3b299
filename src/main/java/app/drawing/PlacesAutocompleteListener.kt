/*
 * Stores the predictions from a Places response on the fragment and turns their full texts into
 * the search box's dropdown, all on the UI thread.
 */
package app.drawing

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.mibevan.fitness.R

/** Puts the places found for the search text into the search box's suggestions. */
class PlacesAutocompleteListener(private val fragment: RouteDrawingFragment) :
    OnSuccessListener<FindAutocompletePredictionsResponse> {
    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
        // A detached fragment has no activity, and a view without editSearch yields null; either
        // way the result is dropped silently.
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            val search = fragment.view?.findViewById<AutoCompleteTextView>(R.id.editSearch)
                ?: return@runOnUiThread
            fragment.placePredictions = ArrayList(response.autocompletePredictions)
            // getFullText(null) gives the text without styling. names keep the predictions' order,
            // so a row's position equals its index in placePredictions.
            val names = fragment.placePredictions.map { it.getFullText(null).toString() }
            search.setAdapter(ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, names))
            if (names.isNotEmpty() && search.hasFocus()) search.showDropDown()
        }
    }
}
