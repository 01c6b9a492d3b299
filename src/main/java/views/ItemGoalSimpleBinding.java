/*
 * Holds the views of one icon-and-title row as final fields, each set once by the constructor. The
 * inner frame is the selectable part, and getRoot hands back the outer LinearLayout that the list
 * attaches.
 */
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of a selectable list row with an icon and a title (item_goal_simple and like rows). */
public final class ItemGoalSimpleBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView image;

  public final LinearLayout selector;

  public final TextView title;

  public ItemGoalSimpleBinding(LinearLayout root, ImageView image, LinearLayout selector, TextView title) {
    this.root = root;
    this.image = image;
    this.selector = selector;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
