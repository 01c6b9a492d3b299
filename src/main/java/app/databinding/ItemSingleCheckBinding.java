/*
 * Holds one single-choice row: a check image, an icon and a title inside a LinearLayout root.
 * inflate builds the row from its layout resource and passes the root to bind. bind finds the
 * three children and throws NullPointerException naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mibevan.fitness.R;

/** A row of a single-choice list (item_single_check). */
public final class ItemSingleCheckBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView itemCheck;
  public final ImageView itemIcon;
  public final TextView itemTitle;

  public ItemSingleCheckBinding(LinearLayout rootView, ImageView itemCheck, ImageView itemIcon, TextView itemTitle) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSingleCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_check, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Lookup order is itemCheck, itemIcon, itemTitle. If both icon and title are absent, the message
   * names itemIcon, since the check stops there.
   */
  public static ItemSingleCheckBinding bind(View rootView) {
    int id;
    id = R.id.itemCheck;
    ImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
    if (itemCheck == null) return missing(rootView, id);
    id = R.id.itemIcon;
    ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
    if (itemIcon == null) return missing(rootView, id);
    id = R.id.itemTitle;
    TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemTitle == null) return missing(rootView, id);
    return new ItemSingleCheckBinding((LinearLayout) rootView, itemCheck, itemIcon, itemTitle);
  }

  /**
   * Resolves the ID to its resource name for the message, so the ID must belong to the root's
   * resources or getResourceName itself throws.
   */
  private static ItemSingleCheckBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
