/*
 * Binds the included live_style list. bind finds the RecyclerView under the given root and wraps
 * it together with the root, which must be a LinearLayout or the cast throws ClassCastException.
 */
package app.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

/** Binding of the included live_style list of the settings goals screen. */
public final class LayoutLiveStyleListBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public LayoutLiveStyleListBinding(LinearLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  public static LayoutLiveStyleListBinding bind(View root) {
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
    // A missing child fails at once, naming the id's resource name, instead of leaving a null
    // field.
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerView)));
    }
    return new LayoutLiveStyleListBinding((LinearLayout) root, recyclerView);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
