/*
 * Binds fragment_progress, a TabLayout above a ViewPager for the days and months pages. bind finds
 * both children and then casts the root to LinearLayout; the root field is private and reached
 * through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mibevan.fitness.R;

/**
 * Views of fragment_progress: the days/months tabs over their pager.
 */
public final class FragmentProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout tabLayout;

  public final ViewPager viewPagerProgress;

  public FragmentProgressBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPagerProgress) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPagerProgress = viewPagerProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the view to parent. bind runs afterwards, so an
   * exception there leaves the view in parent.
   */
  public static FragmentProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The pager is looked up only if the tabs were found, and id holds whichever lookup failed, so
   * the final exception names either tabLayout or viewPagerProgress.
   */
  public static FragmentProgressBinding bind(View rootView) {
    int id = R.id.tabLayout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout != null) {
      id = R.id.viewPagerProgress;
      ViewPager viewPagerProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProgress != null) {
        return new FragmentProgressBinding((LinearLayout) rootView, tabLayout, viewPagerProgress);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
