package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

/**
 * One holder serves two layouts. Fields use shared supertypes so both constructors can fill them,
 * and variant records which one did.
 */
public final class BannerBinding {
  // Which of the two layouts this binding was created for.
  public final int variant;

  public final FrameLayout root;

  public final View buttonLogin;

  public final TextView itemBillingPrice;

  public final View indicatorView;

  public final View itemPrivacy;

  public final View itemTerms;

  public final TextView itemNext;

  public final View viewPager;

  public BannerBinding(
      FrameLayout root,
      LinearLayout buttonLogin,
      IndicatorView indicatorView,
      TextView itemBillingPrice,
      TextView itemNext,
      TextView itemPrivacy,
      TextView itemTerms,
      ViewPager2 viewPager) {
    variant = 0;
    this.root = root;
    this.buttonLogin = buttonLogin;
    this.indicatorView = indicatorView;
    this.itemBillingPrice = itemBillingPrice;
    this.itemNext = itemNext;
    this.itemPrivacy = itemPrivacy;
    this.itemTerms = itemTerms;
    this.viewPager = viewPager;
  }

  public BannerBinding(
      FrameLayout container,
      View side,
      TextView title,
      ImageView indicator,
      FrameLayout first,
      ImageView second,
      TextView subtitle,
      ImageView pager) {
    // In layout 1 the same fields hold different widgets, such as an ImageView in viewPager, so casts
    // must check variant first.
    variant = 1;
    this.root = container;
    this.buttonLogin = side;
    this.itemBillingPrice = title;
    this.indicatorView = indicator;
    this.itemPrivacy = first;
    this.itemTerms = second;
    this.itemNext = subtitle;
    this.viewPager = pager;
  }

  /**
   * Both branches return root, so the result is the same for either variant.
   */
  public FrameLayout getContainer() {
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }
}
