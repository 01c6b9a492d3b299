/*
 * Holds the template list screen's three children and its LinearLayout root. It is built either
 * through inflate, which creates the layout and then calls bind, or through bind on an existing
 * root. bind throws as soon as a required child is not found, so a returned binding always has all
 * three fields set.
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

/** Views of fragment_template_art (all templates). */
public final class FragmentTemplateArtBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView itemBack;
  public final RecyclerView recyclerViewTemplate;
  public final TextView textDate;

  public FragmentTemplateArtBinding(LinearLayout rootView, ImageView itemBack, RecyclerView recyclerViewTemplate, TextView textDate) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.recyclerViewTemplate = recyclerViewTemplate;
    this.textDate = textDate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches. When attachToParent is true this method adds the root to parent
   * itself, so parent may be null only when that flag is false.
   */
  public static FragmentTemplateArtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_art, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentTemplateArtBinding bind(View rootView) {
    int id;
    id = R.id.itemBack;
    ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
    if (itemBack == null) return missing(rootView, id);
    id = R.id.recyclerViewTemplate;
    RecyclerView recyclerViewTemplate = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewTemplate == null) return missing(rootView, id);
    id = R.id.textDate;
    TextView textDate = ViewBindings.findChildViewById(rootView, id);
    if (textDate == null) return missing(rootView, id);
    return new FragmentTemplateArtBinding((LinearLayout) rootView, itemBack, recyclerViewTemplate, textDate);
  }

  /**
   * Never returns normally. The NullPointerException message carries the resource name of the
   * first absent ID, and the return type lets bind end each check with return.
   */
  private static FragmentTemplateArtBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
