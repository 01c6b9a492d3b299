package app.drawing;

import app.dialog.GoogleMapWrapper;
import app.model.RouteInfo;

public final class DialogSaveCallback implements GoogleMapWrapper.Callback {
   public final MapTemplatePreviewFragment binding;
   public DialogSaveCallback(MapTemplatePreviewFragment f) {
      this.binding = f;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onSave() {
      MapTemplatePreviewFragment f = this.binding;
      RouteInfo routeInfo = f.getViewModel().selectedRoute;
      // Without a selected route nothing is loaded. The loaded trail is passed to
      // DialogShowHandler.
      if (routeInfo != null) {
         f.getViewModel().loadTrail(routeInfo.getId(), new DialogShowHandler(routeInfo, f));
      }
   }
}
