/*
 * GoogleMap calls this repeatedly while the camera moves, so drawTemplateLine runs many times in
 * one gesture.
 */
package app.drawing

import com.google.android.gms.maps.GoogleMap

/** While the map moves, the laid-on template is drawn again where its points now are. */
class CameraMoveHandler(private val fragment: MapTemplateFragment) : GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        fragment.drawTemplateLine()
    }
}
