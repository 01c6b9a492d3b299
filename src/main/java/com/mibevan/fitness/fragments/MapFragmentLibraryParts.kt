// Keeps the library insides that MapFragment once carried (inlined Google Maps PolylineOptions color/width setters, now those calls), kept out of the build.
package com.mibevan.fitness.fragments

class MapFragmentLibraryParts {
    // From MapFragment, where these were set.
    fun parts() {
                        options.r = d0.a_2.b(requireContext(), R.color.colorAccent)
                        options.q = toPixels(3)
                options.r = d0.a_2.b(requireContext(), R.color.colorAccent)
                options.q = toPixels(3)
    }
}
