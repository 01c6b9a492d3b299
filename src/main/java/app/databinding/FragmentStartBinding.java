/*
 * Holds the start screen's views as a fixed set of final references that the constructor stores
 * without checks or lookup. Since nothing here touches the layout, a null argument stays null in
 * its field and only fails where a caller uses it. getRoot returns the first FrameLayout argument,
 * not fragmentTop or topLayout.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.IndicatorView;

/** Views of fragment_start (app.run.StartFragment looks them up and passes them in). */
public final class FragmentStartBinding implements ViewBinding {
  public final FrameLayout root;
  public final TextView buttonStart;
  public final TextView buttonStartArt;
  public final FrameLayout fragmentTop;
  public final IndicatorView indicatorView;
  public final TextView itemGoalDistance;
  public final ImageView itemHeader;
  public final ImageView itemImageMode;
  public final TextView itemMenu;
  public final TextView itemTextMode;
  public final TextView itemToAllRoute;
  public final LinearLayout itemTypeGoal;
  public final LinearLayout layoutRootStart;
  public final LinearLayoutCompat layoutStart;
  public final LinearLayoutCompat layoutStartArt;
  public final LinearLayout progressBarRoot;
  /**
   * tabContent is a ViewPager from the androidx.viewpager package, not ViewPager2, so whatever
   * adapter a caller sets on it must be a PagerAdapter.
   */
  public final ViewPager tabContent;
  public final FrameLayout topLayout;
  public final TextView typeArt;
  public final TextView typeGoal;
  public final TextView itemGoalName;

  /**
   * Takes twenty-one positional arguments, many sharing a type: three FrameLayouts, nine
   * TextViews, three LinearLayouts, two ImageViews and two LinearLayoutCompats. Only the order
   * guards against mix-ups. itemGoalName is the last argument, after typeGoal, rather than next to
   * itemGoalDistance, and callers must follow this order.
   */
  public FragmentStartBinding(
      FrameLayout root,
      TextView buttonStart,
      TextView buttonStartArt,
      FrameLayout fragmentTop,
      IndicatorView indicatorView,
      TextView itemGoalDistance,
      ImageView itemHeader,
      ImageView itemImageMode,
      TextView itemMenu,
      TextView itemTextMode,
      TextView itemToAllRoute,
      LinearLayout itemTypeGoal,
      LinearLayout layoutRootStart,
      LinearLayoutCompat layoutStart,
      LinearLayoutCompat layoutStartArt,
      LinearLayout progressBarRoot,
      ViewPager tabContent,
      FrameLayout topLayout,
      TextView typeArt,
      TextView typeGoal,
      TextView itemGoalName) {
    this.root = root;
    this.buttonStart = buttonStart;
    this.buttonStartArt = buttonStartArt;
    this.fragmentTop = fragmentTop;
    this.indicatorView = indicatorView;
    this.itemGoalDistance = itemGoalDistance;
    this.itemHeader = itemHeader;
    this.itemImageMode = itemImageMode;
    this.itemMenu = itemMenu;
    this.itemTextMode = itemTextMode;
    this.itemToAllRoute = itemToAllRoute;
    this.itemTypeGoal = itemTypeGoal;
    this.layoutRootStart = layoutRootStart;
    this.layoutStart = layoutStart;
    this.layoutStartArt = layoutStartArt;
    this.progressBarRoot = progressBarRoot;
    this.tabContent = tabContent;
    this.topLayout = topLayout;
    this.typeArt = typeArt;
    this.typeGoal = typeGoal;
    this.itemGoalName = itemGoalName;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
