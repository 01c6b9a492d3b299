// Keeps the library insides that MapCallbacks once carried (inlined Google Maps delegate call, now
// GoogleMap.setOnMapClickListener), kept in a comment.
package app.onboarding;
/*

import android.os.RemoteException;

public final class MapCallbacksLibraryParts {
    // From MapCallbacks.a, now onMapLoaded.
    public final void a() {
            // registers the map click listener on the map delegate
            try {
                map.a.E(new h7.l_2(clickCallbacks));
            } catch (RemoteException e) {
                // The RemoteException is rethrown unchecked, so callers of a() need not catch it.
                throw new j7.m_2(e);
            }
    }
}
*/
