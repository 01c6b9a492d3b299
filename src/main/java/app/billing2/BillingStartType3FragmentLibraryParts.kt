// Keeps the library insides that BillingStartType3Fragment once carried (inlined IndicatorView and IndicatorOptions setters, now
// setSlideMode / setIndicatorStyle / the options' colour and size properties), kept in a comment.
package app.billing2
/*

class BillingStartType3FragmentLibraryParts {
    // From BillingStartType3Fragment, where the page indicator is set up.
    fun setupIndicator() {
        binding.indicatorView.p.b = 3
        binding.indicatorView.p.a = 0
    }

    // From the same class: the indicator options' colours and sizes.
    fun setupIndicatorOptions() {
        options.d = autoLightColor
        options.e = normalColor
        options.g = (6f * metrics.density).toInt()
        options.h = iC
        options.i = iC
    }
}
*/
