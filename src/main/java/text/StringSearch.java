package text;

import kotlin.text.StringsKt;

/** Finds a text inside another, for the onboarding's highlighted messages; the search is Kotlin's StringsKt.indexOf. */
public final class StringSearch {
    private StringSearch() {
    }

    /** defaults is the caller's mask of left-out arguments; startIndex and ignoreCase are taken as given. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
