// Keeps the library insides that ArtFragment once carried (inlined IndicatorView and IndicatorOptions setters, now setSlideMode / setIndicatorStyle / normalSliderColor and the like), kept in a comment.
package app.gallery
/*

class ArtFragmentLibraryParts {
    // From ArtFragment, where the chart or indicator is set up.
    fun setup() {
                                        p.b = 3
                                        p.a = 0
                                        d = normalColor
                                        e = checkedColor
                                        g = (6 * Resources.getSystem().displayMetrics.density).toInt()
                                        h = (6 * Resources.getSystem().displayMetrics.density).toInt()
                                        i = h
    }
}
*/
