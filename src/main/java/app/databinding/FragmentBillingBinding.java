/*
 * Holds the views of a paywall screen with quarterly and weekly choices as public fields. It has
 * no inflate or bind, so the caller must find every view and pass it to the constructor, and
 * getRoot returns the FrameLayout given as root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

/** Binding of the start paywall (fragment_billing_start_type_3). */
public final class FragmentBillingBinding implements ViewBinding {
  public final FrameLayout root;

  public final LinearLayout buttonQuarter;

  public final LinearLayout buttonWeekly;

  public final IndicatorView indicatorView;

  public final TextView itemBillingPrice;

  public final ImageView itemClose;

  public final TextView itemPrivacy;

  public final TextView itemQuarter;

  public final SwitchCompat itemSwitch;

  public final TextView itemTerms;

  public final TextView itemTitle;

  public final TextView itemWeekly;

  public final ViewPager2 viewPager;

  /**
   * Stores each argument as given, with no null check or lookup. Many parameters share a type, so
   * swapping two of them, such as itemQuarter and itemWeekly, compiles but binds the wrong views.
   */
  public FragmentBillingBinding(FrameLayout root, LinearLayout buttonQuarter, LinearLayout buttonWeekly,
      IndicatorView indicatorView, TextView itemBillingPrice, ImageView itemClose, TextView itemPrivacy,
      TextView itemQuarter, SwitchCompat itemSwitch, TextView itemTerms, TextView itemTitle,
      TextView itemWeekly, ViewPager2 viewPager) {
    this.root = root;
    this.buttonQuarter = buttonQuarter;
    this.buttonWeekly = buttonWeekly;
    this.indicatorView = indicatorView;
    this.itemBillingPrice = itemBillingPrice;
    this.itemClose = itemClose;
    this.itemPrivacy = itemPrivacy;
    this.itemQuarter = itemQuarter;
    this.itemSwitch = itemSwitch;
    this.itemTerms = itemTerms;
    this.itemTitle = itemTitle;
    this.itemWeekly = itemWeekly;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
