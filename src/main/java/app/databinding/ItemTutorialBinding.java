/*
 * Holds one tutorial page's image and title under a LinearLayout root. inflate creates the page
 * and hands it to bind. bind finds both children, throws NullPointerException with the resource
 * name of the first one absent, and casts the root, which must therefore be a LinearLayout.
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

/** A tutorial page (item_tutorial). */
public final class ItemTutorialBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView imageOne;
  public final TextView itemTitle;

  public ItemTutorialBinding(LinearLayout rootView, ImageView imageOne, TextView itemTitle) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.itemTitle = itemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters only. The root joins it solely when attachToParent is true,
   * which also requires parent to be non-null.
   */
  public static ItemTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemTutorialBinding bind(View rootView) {
    int id;
    id = R.id.imageOne;
    ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
    if (imageOne == null) return missing(rootView, id);
    id = R.id.itemTitle;
    TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemTitle == null) return missing(rootView, id);
    return new ItemTutorialBinding((LinearLayout) rootView, imageOne, itemTitle);
  }

  /**
   * Only reached from bind; it throws, so nothing after the call runs.
   */
  private static ItemTutorialBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
