/*
 * Holds the views of the saved-art layout and builds them in one of two ways: inflate creates the
 * layout from its resource and then hands the root to bind, while bind looks up each required
 * child by ID under an existing root. The constructor only stores the references, so code that
 * calls it directly must supply non-null views itself. Once built, the fields never change, and
 * callers read them directly or take the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mibevan.fitness.R;

/** Views of fragment_saved_art (the SAVED tab). */
public final class FragmentSavedArtBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final TextView createArt;
  public final LinearLayout emptyLayoutSave;
  public final LinearLayout layoutDrawings;
  public final LinearLayout layoutRoutes;
  public final RecyclerView recyclerViewDrawings;
  public final RecyclerView recyclerViewRoutes;
  public final TextView showAllDrawings;
  public final TextView showAllRoutes;

  public FragmentSavedArtBinding(FrameLayout rootView, TextView createArt, LinearLayout emptyLayoutSave, LinearLayout layoutDrawings, LinearLayout layoutRoutes, RecyclerView recyclerViewDrawings, RecyclerView recyclerViewRoutes, TextView showAllDrawings, TextView showAllRoutes) {
    this.rootView = rootView;
    this.createArt = createArt;
    this.emptyLayoutSave = emptyLayoutSave;
    this.layoutDrawings = layoutDrawings;
    this.layoutRoutes = layoutRoutes;
    this.recyclerViewDrawings = recyclerViewDrawings;
    this.recyclerViewRoutes = recyclerViewRoutes;
    this.showAllDrawings = showAllDrawings;
    this.showAllRoutes = showAllRoutes;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent for layout parameters but never lets the inflater attach, then adds
   * the root itself only when attachToParent is true. Parent must be non-null in that case,
   * because addView is called on it.
   */
  public static FragmentSavedArtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_art, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Looks up the eight children in a fixed order and stops at the first one that is absent. id is
   * reassigned before each lookup, so the failure path reports the ID that was being searched. The
   * root must be a FrameLayout, or the final cast throws ClassCastException.
   */
  public static FragmentSavedArtBinding bind(View rootView) {
    int id;
    id = R.id.createArt;
    TextView createArt = ViewBindings.findChildViewById(rootView, id);
    if (createArt == null) return missing(rootView, id);
    id = R.id.emptyLayoutSave;
    LinearLayout emptyLayoutSave = ViewBindings.findChildViewById(rootView, id);
    if (emptyLayoutSave == null) return missing(rootView, id);
    id = R.id.layoutDrawings;
    LinearLayout layoutDrawings = ViewBindings.findChildViewById(rootView, id);
    if (layoutDrawings == null) return missing(rootView, id);
    id = R.id.layoutRoutes;
    LinearLayout layoutRoutes = ViewBindings.findChildViewById(rootView, id);
    if (layoutRoutes == null) return missing(rootView, id);
    id = R.id.recyclerViewDrawings;
    RecyclerView recyclerViewDrawings = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewDrawings == null) return missing(rootView, id);
    id = R.id.recyclerViewRoutes;
    RecyclerView recyclerViewRoutes = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewRoutes == null) return missing(rootView, id);
    id = R.id.showAllDrawings;
    TextView showAllDrawings = ViewBindings.findChildViewById(rootView, id);
    if (showAllDrawings == null) return missing(rootView, id);
    id = R.id.showAllRoutes;
    TextView showAllRoutes = ViewBindings.findChildViewById(rootView, id);
    if (showAllRoutes == null) return missing(rootView, id);
    return new FragmentSavedArtBinding((FrameLayout) rootView, createArt, emptyLayoutSave, layoutDrawings, layoutRoutes, recyclerViewDrawings, recyclerViewRoutes, showAllDrawings, showAllRoutes);
  }

  /**
   * Always throws, naming the missing view by its resource name. The return type only lets callers
   * write return missing(...) inside bind.
   */
  private static FragmentSavedArtBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
