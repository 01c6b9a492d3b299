/*
 * Holds the views of one saved-route card, created either by inflate or by bind on a root that
 * already exists. bind checks seven children in a set order and throws on the first missing one,
 * so any binding it returns has every field non-null. Both getContainer and getRoot return the
 * root FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mibevan.fitness.R;

/** A saved route's card (item_my_route). */
public final class ItemMyRouteBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final View itemClick;
  public final TextView itemData;
  public final ImageView itemImage;
  public final FrameLayout itemResize;
  public final ImageView itemShare;
  public final TextView itemTitle;
  public final ImageView itemUse;

  public ItemMyRouteBinding(FrameLayout rootView, View itemClick, TextView itemData, ImageView itemImage, FrameLayout itemResize, ImageView itemShare, TextView itemTitle, ImageView itemUse) {
    this.rootView = rootView;
    this.itemClick = itemClick;
    this.itemData = itemData;
    this.itemImage = itemImage;
    this.itemResize = itemResize;
    this.itemShare = itemShare;
    this.itemTitle = itemTitle;
    this.itemUse = itemUse;
  }

  /**
   * Returns the same object as getRoot; the only difference is that getRoot satisfies ViewBinding.
   */
  public FrameLayout getContainer() {
    return rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always passes false for attaching, and the root is added to parent afterwards only
   * if attachToParent is true. In that case parent must be non-null.
   */
  public static ItemMyRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_route, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * itemClick is looked up as a plain View, so any view type with that ID is accepted. Each other
   * lookup is assigned to a typed local, so a view of another type under that ID fails with
   * ClassCastException. The final cast requires the root to be a FrameLayout.
   */
  public static ItemMyRouteBinding bind(View rootView) {
    int id;
    id = R.id.itemClick;
    View itemClick = ViewBindings.findChildViewById(rootView, id);
    if (itemClick == null) return missing(rootView, id);
    id = R.id.itemData;
    TextView itemData = ViewBindings.findChildViewById(rootView, id);
    if (itemData == null) return missing(rootView, id);
    id = R.id.itemImage;
    ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
    if (itemImage == null) return missing(rootView, id);
    id = R.id.itemResize;
    FrameLayout itemResize = ViewBindings.findChildViewById(rootView, id);
    if (itemResize == null) return missing(rootView, id);
    id = R.id.itemShare;
    ImageView itemShare = ViewBindings.findChildViewById(rootView, id);
    if (itemShare == null) return missing(rootView, id);
    id = R.id.itemTitle;
    TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemTitle == null) return missing(rootView, id);
    id = R.id.itemUse;
    ImageView itemUse = ViewBindings.findChildViewById(rootView, id);
    if (itemUse == null) return missing(rootView, id);
    return new ItemMyRouteBinding((FrameLayout) rootView, itemClick, itemData, itemImage, itemResize, itemShare, itemTitle, itemUse);
  }

  private static ItemMyRouteBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
