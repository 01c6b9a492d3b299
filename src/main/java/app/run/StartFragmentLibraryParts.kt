// Keeps the library insides that StartFragment once carried (inlined IndicatorView and IndicatorOptions setters, now
// setSlideMode / setIndicatorStyle / the options' colour and size properties), kept in a comment.
package app.run
/*

class StartFragmentLibraryParts {
    // From StartFragment, where the page indicator is set up.
    fun setupIndicator() {
        binding.indicatorView.p.b = 3
        binding.indicatorView.p.a = 0
    }

    // From the same class: the indicator options' colours and sizes.
    fun setupIndicatorOptions() {
                    d = normalColor
                    e = selectColor
                    g = (6 * Resources.getSystem().displayMetrics.density).toInt()
                    h = (6 * Resources.getSystem().displayMetrics.density).toInt()
                    i = (6 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
*/
