/*
 * Camera-animation callback for the preview map. When the animation finishes, it loads the trail
 * of the view model's current route and hands the result to DialogShowHandler, which fills the
 * dialog. A cancelled animation does nothing.
 */
package app.drawing;

import com.google.android.gms.maps.GoogleMap;
import app.model.RouteInfo;

public final class DialogSaveCallback implements GoogleMap.CancelableCallback {
   public final MapTemplatePreviewFragment fragment;
   public DialogSaveCallback(MapTemplatePreviewFragment f) {
      this.fragment = f;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onFinish() {
      MapTemplatePreviewFragment f = this.fragment;
      RouteInfo routeInfo = f.getViewModel().currentRoute;
      // Without a current route, nothing is loaded and no dialog appears.
      if (routeInfo != null) {
         f.getViewModel().loadTrail(routeInfo.getId(), new DialogShowHandler(routeInfo, f));
      }
   }
}
