/*
 * Hides the keyboard of editSearch, then moves the camera to the suggestion at position. view and
 * id are not read, so position alone picks the place.
 */
package app.drawing;

import android.view.View;
import android.widget.AdapterView;

import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

/** A place picked from the drawing screen's search suggestions: the camera goes there. */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final MapDrawingFragment fragment;

    public ItemClickListener(MapDrawingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.hideKeyboard(fragment.requireContext(), fragment.getBinding().editSearch);
        fragment.moveCameraToPlace(position);
    }
}
