// Keeps the library insides that MapDrawingFragment once carried (inlined Google Maps PolylineOptions color/width setters, now those calls), kept in a comment.
package com.mibevan.fitness.fragments.drawing;
/*

public final class MapDrawingFragmentLibraryParts {
    // From MapDrawingFragment, where these were read or set.
    public final void parts() {
                                                                                                                                                                    polylineOptions.r = d0.a_2.b(MapDrawingFragment.this.requireContext(), R.color.colorAccent);
                                                                                                                                                                    polylineOptions.q = MapDrawingFragment.this.getStrokeWidth(3);
    }
}
*/
