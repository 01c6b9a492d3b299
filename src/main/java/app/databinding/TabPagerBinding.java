package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mibevan.fitness.R;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;

/**
 * Holds a card with a title, tabs and a pager. The root card is kept as the card field.
 */
public final class TabPagerBinding implements ViewBinding {
  public final CardView card;

  public final LinearLayout layout;

  public final TextView title;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  public TabPagerBinding(
      CardView card,
      LinearLayout layout,
      TextView title,
      TabLayout tabs,
      ViewPager2 pager) {
    this.card = card;
    this.layout = layout;
    this.title = title;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  public CardView getRoot() {
    return card;
  }

  /**
   * Five children must exist, checked in order, but only four are kept. Root must be a CardView,
   * or the cast throws.
   */
  public static TabPagerBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.buttonOk;
      // The view with ID buttonOk must be a LinearLayout and is stored as layout, not as a button.
      LinearLayout layout = (LinearLayout) ViewFinder.find(root, R.id.buttonOk);
      if (layout == null) {
        break missingId;
      }

      // Required to be present, but not kept in the binding.
      id = R.id.itemNext;
      TextView button = (TextView) ViewFinder.find(root, R.id.itemNext);
      if (button == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView title = (TextView) ViewFinder.find(root, R.id.itemTitle);
      if (title == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabs = (TabLayout) ViewFinder.find(root, R.id.tabLayout);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 pager = (ViewPager2) ViewFinder.find(root, R.id.viewPager);
      if (pager == null) {
        break missingId;
      }

      return new TabPagerBinding((CardView) root, layout, title, tabs, pager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
