// Keeps the library insides that HomeFragmentLauncher once carried (R8-outlined FragmentManager.beginTransaction, now that call), kept in a comment.
package app.home;
/*

public final class HomeFragmentLauncherLibraryParts {
    // From HomeFragmentLauncher, where these were read or set.
    public final void parts() {
        androidx.fragment.app.a_2 transaction = androidx.activity.e.c(fragmentManager, fragmentManager);
    }
}
*/
