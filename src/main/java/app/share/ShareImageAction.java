/*
 * Called with the image Uri, it builds one ACTION_SEND intent of type image/png that carries the
 * Uri as its stream and grants the receiver read access to it. A target with a null id, such as
 * the More entry, leaves the package unset, so the system resolves any app that accepts the
 * intent.
 */
package app.share;

import android.content.Intent;
import android.net.Uri;

import app.model.ShareTarget;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Sends the created image Uri (a PNG) to the chosen menu item's app.
 */
public final class ShareImageAction extends Lambda implements Function1 {
   public final ShareFragment fragment;
   public final ShareTarget item;

   public ShareImageAction(ShareFragment shareFragment, ShareTarget menuItem) {
      super(1);
      this.fragment = shareFragment;
      this.item = menuItem;
   }

   @Override
   public final Object invoke(Object obj) {
      Uri uri = (Uri) obj;
      Intent intent = new Intent();
      ShareTarget menuItem = this.item;
      intent.setAction("android.intent.action.SEND");
      intent.putExtra("android.intent.extra.STREAM", uri);
      intent.setType("image/png");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      String id = menuItem.getId();
      if (id != null) {
         intent.setPackage(id);
      }
      this.fragment.startActivity(intent);
      return Unit.INSTANCE;
   }
}
