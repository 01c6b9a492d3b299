// Keeps the library insides that MapFragment once carried (inlined Google Maps PolylineOptions color/width setters and
// Polyline/GroundOverlay delegate calls, now those calls), kept in a comment.
package com.mibevan.fitness.fragments
/*

class MapFragmentLibraryParts {
    // From MapFragment, where these were set.
    fun parts() {
                        options.r = d0.a_2.b(requireContext(), R.color.colorAccent)
                        options.q = toPixels(3)
                options.r = d0.a_2.b(requireContext(), R.color.colorAccent)
                options.q = toPixels(3)
    }

    // From MapFragment.drawRoute and onPause: the Maps delegate calls, now Polyline.pattern and
    // GroundOverlay.remove().
    fun delegateCalls() {
                        try {
                            preview.a.g0(styles)
                        } catch (exception: RemoteException) {
                            throw m_2(exception)
                        }
            try {
                overlay.a.d()
            } catch (exception: RemoteException) {
                throw m_2(exception)
            }
    }
}
*/
