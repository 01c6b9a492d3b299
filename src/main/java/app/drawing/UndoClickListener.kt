/*
 * With three points, one is removed and completion gets false. With one point it gets true. With
 * none, nothing is removed and it still gets true.
 */
package app.drawing

import android.content.DialogInterface

/**
 * "Yes, Undo": drops the last drawn segment, redraws the route and reports whether no segment is
 * left.
 */
class UndoClickListener(
    private val fragment: RouteDrawingFragment,
    private val completion: (Boolean) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val points = fragment.routePoints
        if (!points.isNullOrEmpty()) {
            points.removeAt(points.size - 1)
        }
        fragment.redrawWithCheck({}, false)
        completion(fragment.routePoints.isNullOrEmpty())
    }
}
