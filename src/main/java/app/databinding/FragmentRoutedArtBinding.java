/*
 * Binds fragment_routed_art: a back button, a date label, a list of routes, a layout for when
 * there are none, and a create button. inflate builds the tree and passes it to bind, which
 * searches for the five children in field order. bind either returns a binding with every field
 * set or throws, naming the first view not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mibevan.fitness.R;

/** Views of fragment_routed_art (all my routes). */
public final class FragmentRoutedArtBinding implements ViewBinding {
  public final LinearLayout rootView;
  /**
   * A TextView here, while FragmentArtBinding expects a LinearLayout under an id of the same name;
   * each binding casts its lookup to its own field type.
   */
  public final TextView createArt;
  public final LinearLayout emptyLayoutRouted;
  public final ImageView itemBack;
  public final RecyclerView recyclerViewTemplate;
  public final TextView textDate;

  public FragmentRoutedArtBinding(LinearLayout rootView, TextView createArt, LinearLayout emptyLayoutRouted, ImageView itemBack, RecyclerView recyclerViewTemplate, TextView textDate) {
    this.rootView = rootView;
    this.createArt = createArt;
    this.emptyLayoutRouted = emptyLayoutRouted;
    this.itemBack = itemBack;
    this.recyclerViewTemplate = recyclerViewTemplate;
    this.textDate = textDate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, adds the view to parent when asked, then binds. parent must be non-null
   * whenever attachToParent is true.
   */
  public static FragmentRoutedArtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_routed_art, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentRoutedArtBinding bind(View rootView) {
    int id;
    id = R.id.createArt;
    TextView createArt = ViewBindings.findChildViewById(rootView, id);
    if (createArt == null) return missing(rootView, id);
    id = R.id.emptyLayoutRouted;
    LinearLayout emptyLayoutRouted = ViewBindings.findChildViewById(rootView, id);
    if (emptyLayoutRouted == null) return missing(rootView, id);
    id = R.id.itemBack;
    ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
    if (itemBack == null) return missing(rootView, id);
    id = R.id.recyclerViewTemplate;
    RecyclerView recyclerViewTemplate = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewTemplate == null) return missing(rootView, id);
    id = R.id.textDate;
    TextView textDate = ViewBindings.findChildViewById(rootView, id);
    if (textDate == null) return missing(rootView, id);
    return new FragmentRoutedArtBinding((LinearLayout) rootView, createArt, emptyLayoutRouted, itemBack, recyclerViewTemplate, textDate);
  }

  /**
   * Never returns; it turns the id into its resource name for the NullPointerException message.
   */
  private static FragmentRoutedArtBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
