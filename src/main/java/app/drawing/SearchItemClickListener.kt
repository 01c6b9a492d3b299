/*
 * Hides the keyboard of editSearch, then moves the camera by the tapped row's position; view and
 * id are nullable and never read.
 */
package app.drawing

import android.view.View
import android.widget.AdapterView

/** A place picked from the template screen's search suggestions: the camera goes there. */
class SearchItemClickListener(private val fragment: MapTemplateFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.hideKeyboard(fragment.requireContext(), fragment.binding.editSearch)
        fragment.moveCameraToPlace(position)
    }
}
