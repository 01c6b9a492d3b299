/*
 * Holds the views of one tag tile as final fields, each set once by the constructor, so callers
 * reach the image, the title and the selectable frame directly. getRoot hands back the outer
 * LinearLayout, which is the view a list or parent attaches.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of one activity tag of the onboarding's favourites board (item_tag_board). */
public final class TagItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView image;

  /** The tag's selectable frame. */
  public final LinearLayout itemSelector;

  public final TextView itemTitle;

  public TagItemBinding(LinearLayout root, ImageView image, LinearLayout itemSelector, TextView itemTitle) {
    this.root = root;
    this.image = image;
    this.itemSelector = itemSelector;
    this.itemTitle = itemTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
