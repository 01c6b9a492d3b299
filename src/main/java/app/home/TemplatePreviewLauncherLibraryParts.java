// Keeps the library insides that TemplatePreviewLauncher once carried (R8-outlined FragmentManager.beginTransaction, now that call), kept in a comment.
package app.home;
/*

public final class TemplatePreviewLauncherLibraryParts {
    // From TemplatePreviewLauncher, where these were read or set.
    public final void parts() {
        androidx.fragment.app.a_2 transaction = androidx.activity.e.c(fragmentManager, fragmentManager);
    }
}
*/
