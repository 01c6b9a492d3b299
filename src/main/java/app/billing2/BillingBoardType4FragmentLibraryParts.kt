// Keeps the library insides that BillingBoardType4Fragment once carried (inlined IndicatorView and IndicatorOptions setters, now
// setSlideMode / setIndicatorStyle / the options' colour and size properties), kept in a comment.
package app.billing2
/*

class BillingBoardType4FragmentLibraryParts {
    // From BillingBoardType4Fragment, where the page indicator is set up.
    fun setupIndicator() {
        binding.indicator.p.b = 3
        binding.indicator.p.a = INITIAL_PAGE
    }

    // From the same class: the indicator options' colours and sizes.
    fun setupIndicatorOptions() {
            d = ContextCompat.getColor(requireContext(), R.color.normalColor)
            e = ContextCompat.getColor(requireContext(), R.color.white)
            g = (6 * Resources.getSystem().displayMetrics.density).toInt()
            i = (6 * Resources.getSystem().displayMetrics.density).toInt()
            h = (6 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
*/
