/*
 * Binds fragment_gps_art: a menu button plus a TabLayout and a ViewPager2 that together show the
 * tabs. Callers go through inflate or bind. bind checks the three children in field order and
 * throws a NullPointerException naming the first one not found, so when bind builds an instance,
 * every public field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.mibevan.fitness.R;

/** Views of fragment_gps_art (the gallery with its two tabs). */
public final class FragmentGpsArtBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ImageView itemMenu;
  public final ViewPager2 tabContentArt;
  public final TabLayout tabLayoutArt;

  public FragmentGpsArtBinding(FrameLayout rootView, ImageView itemMenu, ViewPager2 tabContentArt, TabLayout tabLayoutArt) {
    this.rootView = rootView;
    this.itemMenu = itemMenu;
    this.tabContentArt = tabContentArt;
    this.tabLayoutArt = tabLayoutArt;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentGpsArtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_art, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The search starts below rootView, so these ids never match the root view itself. The root must
   * be a FrameLayout for the final cast.
   */
  public static FragmentGpsArtBinding bind(View rootView) {
    int id;
    id = R.id.itemMenu;
    ImageView itemMenu = ViewBindings.findChildViewById(rootView, id);
    if (itemMenu == null) return missing(rootView, id);
    id = R.id.tabContentArt;
    ViewPager2 tabContentArt = ViewBindings.findChildViewById(rootView, id);
    if (tabContentArt == null) return missing(rootView, id);
    id = R.id.tabLayoutArt;
    TabLayout tabLayoutArt = ViewBindings.findChildViewById(rootView, id);
    if (tabLayoutArt == null) return missing(rootView, id);
    return new FragmentGpsArtBinding((FrameLayout) rootView, itemMenu, tabContentArt, tabLayoutArt);
  }

  /**
   * Always throws. getResourceName turns the integer id into its name for the message; an id the
   * resources do not know makes that call throw instead.
   */
  private static FragmentGpsArtBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
