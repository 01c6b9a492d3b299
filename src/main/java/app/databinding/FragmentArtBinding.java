/*
 * Wraps the fragment_art layout so callers reach its seven child views through typed fields
 * instead of repeated lookups. A caller can call inflate, which builds the view tree and passes it
 * to bind, or it can pass an already inflated view straight to bind. bind looks up the children
 * one by one and either returns a fully populated binding or throws, so an instance it returns
 * never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.mibevan.fitness.R;
import com.zhpan.indicator.IndicatorView;

/** Views of fragment_art (the GPS ART tab). */
public final class FragmentArtBinding implements ViewBinding {
  /**
   * bind casts the view it receives to NestedScrollView, so a layout with a different root type
   * fails with ClassCastException.
   */
  public final NestedScrollView rootView;
  public final LinearLayout createArt;
  public final IndicatorView indicatorViewArt;
  public final RecyclerView recyclerViewArt;
  public final RecyclerView recyclerViewPopular;
  public final TextView showAllPopular;
  public final TextView showAllTemplates;
  public final ViewPager viewPagerArt;

  public FragmentArtBinding(NestedScrollView rootView, LinearLayout createArt, IndicatorView indicatorViewArt, RecyclerView recyclerViewArt, RecyclerView recyclerViewPopular, TextView showAllPopular, TextView showAllTemplates, ViewPager viewPagerArt) {
    this.rootView = rootView;
    this.createArt = createArt;
    this.indicatorViewArt = indicatorViewArt;
    this.recyclerViewArt = recyclerViewArt;
    this.recyclerViewPopular = recyclerViewPopular;
    this.showAllPopular = showAllPopular;
    this.showAllTemplates = showAllTemplates;
    this.viewPagerArt = viewPagerArt;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attach set to false and adds the view by hand afterwards, so parent only
   * supplies layout parameters during inflation. If attachToParent is true, a null parent fails at
   * addView, and the view stays attached even if bind then throws.
   */
  public static FragmentArtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_art, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * id always holds the identifier being checked, so when a lookup returns null the error names
   * exactly that view. Lookups run in field order and stop at the first missing one.
   */
  public static FragmentArtBinding bind(View rootView) {
    int id;
    id = R.id.createArt;
    LinearLayout createArt = ViewBindings.findChildViewById(rootView, id);
    if (createArt == null) return missing(rootView, id);
    id = R.id.indicatorViewArt;
    IndicatorView indicatorViewArt = ViewBindings.findChildViewById(rootView, id);
    if (indicatorViewArt == null) return missing(rootView, id);
    id = R.id.recyclerViewArt;
    RecyclerView recyclerViewArt = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewArt == null) return missing(rootView, id);
    id = R.id.recyclerViewPopular;
    RecyclerView recyclerViewPopular = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewPopular == null) return missing(rootView, id);
    id = R.id.showAllPopular;
    TextView showAllPopular = ViewBindings.findChildViewById(rootView, id);
    if (showAllPopular == null) return missing(rootView, id);
    id = R.id.showAllTemplates;
    TextView showAllTemplates = ViewBindings.findChildViewById(rootView, id);
    if (showAllTemplates == null) return missing(rootView, id);
    id = R.id.viewPagerArt;
    ViewPager viewPagerArt = ViewBindings.findChildViewById(rootView, id);
    if (viewPagerArt == null) return missing(rootView, id);
    return new FragmentArtBinding((NestedScrollView) rootView, createArt, indicatorViewArt, recyclerViewArt, recyclerViewPopular, showAllPopular, showAllTemplates, viewPagerArt);
  }

  /**
   * Never returns normally; the return type only lets bind write return missing(...). The message
   * shows the resource name, such as the createArt entry, rather than the raw integer.
   */
  private static FragmentArtBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
