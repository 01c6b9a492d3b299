// Keeps the library insides that ShareMapParent once carried (inlined Google Maps UiSettings delegate code, now
// GoogleMap.getUiSettings().setAllGesturesEnabled), kept in a comment.
package app.share
/*

class ShareMapParentLibraryParts {
    override fun d(map: h7.a_2) {
        this.googleMap = map
        // Creates and caches the map's settings wrapper on first access
        try {
            if (map.b == null) {
                var settingsDelegate = map.a.A()
                map.b = r_2(10, settingsDelegate)
            }
        } catch (e: RemoteException) {
            // RemoteException is rethrown wrapped in j7.m_2 rather than swallowed.
            throw j7.m_2(e)
        }
        map.b?.let { obj ->
            try {
                (obj.p as i7.e).w()
            } catch (e: RemoteException) {
                throw j7.m_2(e)
            }
        }
        googleMap?.f(ShareMapParentMapCallback(this))
    }
}
*/
