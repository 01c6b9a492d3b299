/*
 * Holds the views of one template card on a LinearLayout root. It is created by inflate, which
 * inflates and then calls bind, or directly by bind on an existing root. bind resolves five
 * children in order and throws on the first absent one, so returned bindings never hold a null
 * field. itemImage and itemImageSmall are separate fields, each found under its own ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mibevan.fitness.R;

/** A template's card (item_template). */
public final class ItemTemplateBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final View itemClick;
  public final ImageView itemImage;
  public final ImageView itemImageSmall;
  public final FrameLayout itemResize;
  public final TextView itemTitle;

  public ItemTemplateBinding(LinearLayout rootView, View itemClick, ImageView itemImage, ImageView itemImageSmall, FrameLayout itemResize, TextView itemTitle) {
    this.rootView = rootView;
    this.itemClick = itemClick;
    this.itemImage = itemImage;
    this.itemImageSmall = itemImageSmall;
    this.itemResize = itemResize;
    this.itemTitle = itemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Never lets the inflater attach, so layout parameters come from parent while the decision to
   * add is left to attachToParent. Parent must be non-null when that flag is true.
   */
  public static ItemTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The id local is overwritten before each lookup, which lets missing report the right child. For
   * example, with itemImage present but itemResize absent, the message names itemResize.
   */
  public static ItemTemplateBinding bind(View rootView) {
    int id;
    id = R.id.itemClick;
    View itemClick = ViewBindings.findChildViewById(rootView, id);
    if (itemClick == null) return missing(rootView, id);
    id = R.id.itemImage;
    ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
    if (itemImage == null) return missing(rootView, id);
    id = R.id.itemImageSmall;
    ImageView itemImageSmall = ViewBindings.findChildViewById(rootView, id);
    if (itemImageSmall == null) return missing(rootView, id);
    id = R.id.itemResize;
    FrameLayout itemResize = ViewBindings.findChildViewById(rootView, id);
    if (itemResize == null) return missing(rootView, id);
    id = R.id.itemTitle;
    TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemTitle == null) return missing(rootView, id);
    return new ItemTemplateBinding((LinearLayout) rootView, itemClick, itemImage, itemImageSmall, itemResize, itemTitle);
  }

  private static ItemTemplateBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
