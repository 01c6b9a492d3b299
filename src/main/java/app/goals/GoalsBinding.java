/*
 * Holds typed references to the goals layout's root and its list. bind looks them up once, so
 * callers need no ID lookups of their own.
 */
package app.goals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

/** Binding of the onboarding's goals section (layout_goals of fragment_board_full). */
public final class GoalsBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public GoalsBinding(LinearLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  public static GoalsBinding bind(View root) {
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
    // A missing list view fails at bind time with the resource name in the message, instead of
    // failing later at first use.
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerView)));
    }
    // The cast throws ClassCastException if the root passed in is not a LinearLayout.
    return new GoalsBinding((LinearLayout) root, recyclerView);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
