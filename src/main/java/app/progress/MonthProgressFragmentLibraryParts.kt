// Keeps the library insides that MonthProgressFragment once carried (inlined IndicatorView and IndicatorOptions setters, now
// setSlideMode / setIndicatorStyle / the options' colour and size properties), kept in a comment.
package app.progress
/*

class MonthProgressFragmentLibraryParts {
    // From MonthProgressFragment, where the page indicator is set up.
    fun setupIndicator() {
        binding.indicator.p.b = 3
        binding.indicator.p.a = 0
    }

    // From the same class: the indicator options' colours and sizes.
    fun setupIndicatorOptions() {
                options.d = resources.getColor(R.color.normalColor)
                options.e = resources.getColor(R.color.checkedColor)
                options.i = options.h
    }
}
*/
