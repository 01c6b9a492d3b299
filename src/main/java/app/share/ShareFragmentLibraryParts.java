// Keeps the library insides that ShareFragment once carried (inlined IndicatorView option setters and
// ContextCompat.getDrawable, now setSlideMode / setOrientation and that call), kept in a comment.
package app.share;
/*

public final class ShareFragmentLibraryParts {
    // From ShareFragment.onViewCreated: the art pager's indicator and the "More" entry's icon.
    public final void onViewCreated() {
                              ((IndicatorView) getBinding().indicatorViewArt).p.indicatorStyle = 3;
                              ((IndicatorView) getBinding().indicatorViewArt).p.orientation = 0;

                              Object lock = ContextCompatHelper.lock;
                              Drawable b = ContextCompatHelper.DrawableLoader.getDrawable(requireContext, (int) R.drawable.ic_share_other);
    }
}
*/
