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

  /** The tag's selectable frame (itemSelector). */
  public final LinearLayout container;

  public final TextView title;

  public TagItemBinding(LinearLayout root, ImageView image, LinearLayout container, TextView title) {
    this.root = root;
    this.image = image;
    this.container = container;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
