/*
 * Fires once each time the camera comes to rest after a move, calling drawTemplateLine on the
 * fragment.
 */
package app.drawing

import com.google.android.gms.maps.GoogleMap

/** When the map stops, the laid-on template is drawn where its points now are. */
class CameraIdleHandler(private val fragment: MapTemplateFragment) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        fragment.drawTemplateLine()
    }
}
