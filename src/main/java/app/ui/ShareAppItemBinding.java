/*
 * Holds one share-target row's root, icon and label views. getRoot narrows its return type to
 * LinearLayoutCompat, which Java's covariant return allows, so callers get the concrete type
 * without a cast.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** Views of item_share_app (one share target of the share screen, app.adapter.ShareAppAdapter). */
public final class ShareAppItemBinding implements ViewBinding {
  public final LinearLayoutCompat root;
  public final ImageView itemImage;
  public final TextView itemName;

  public ShareAppItemBinding(LinearLayoutCompat root, ImageView itemImage, TextView itemName) {
    this.root = root;
    this.itemImage = itemImage;
    this.itemName = itemName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
