package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mibevan.fitness.R;

/** The activity-type sheet (dialog_bottom_goal): one list. */
public final class SelectorView implements ViewBinding {
  public final LinearLayout rootView;
  public final RecyclerView recycler;

  public SelectorView(LinearLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectorView inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_goal, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static SelectorView inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectorView bind(View rootView) {
    int id = 0;
    id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) return missing(rootView, id);
    return new SelectorView((LinearLayout) rootView, recycler);
  }

  private static SelectorView missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
