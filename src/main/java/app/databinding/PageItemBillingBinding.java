/*
 * Holds the nine views of one page as public final fields, each filled once by the constructor in
 * the order of its parameters and never reassigned. As a ViewBinding it exposes the page's outer
 * LinearLayout through getRoot, the view a pager or parent adds to its hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of one testimonial page of the paywall overlay (page_item_billing_4). */
public final class PageItemBillingBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView imege1;

  public final ImageView imege2;

  public final ImageView imege3;

  public final TextView itemClose;

  public final ImageView itemImage;

  public final TextView itemMessage;

  public final TextView itemName;

  public final TextView itemTitle;

  public PageItemBillingBinding(LinearLayout root, ImageView imege1, ImageView imege2, ImageView imege3,
      TextView itemClose, ImageView itemImage, TextView itemMessage, TextView itemName, TextView itemTitle) {
    this.root = root;
    this.imege1 = imege1;
    this.imege2 = imege2;
    this.imege3 = imege3;
    this.itemClose = itemClose;
    this.itemImage = itemImage;
    this.itemMessage = itemMessage;
    this.itemName = itemName;
    this.itemTitle = itemTitle;
  }

  /**
   * Returns the same root field, typed as a plain View.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
