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

  public final FrameLayout container;

  public final View side;

  public final TextView title;

  public final View indicator;

  public final View first;

  public final View second;

  public final TextView subtitle;

  public final View pager;

  public BannerBinding(
      FrameLayout container,
      LinearLayout side,
      IndicatorView indicator,
      TextView title,
      TextView subtitle,
      TextView first,
      TextView second,
      ViewPager2 pager) {
    variant = 0;
    this.container = container;
    this.side = side;
    this.indicator = indicator;
    this.title = title;
    this.subtitle = subtitle;
    this.first = first;
    this.second = second;
    this.pager = pager;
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
    // In layout 1 the same fields hold different widgets, such as an ImageView in pager, so casts
    // must check variant first.
    variant = 1;
    this.container = container;
    this.side = side;
    this.title = title;
    this.indicator = indicator;
    this.first = first;
    this.second = second;
    this.subtitle = subtitle;
    this.pager = pager;
  }

  /**
   * Both branches return container, so the result is the same for either variant.
   */
  public FrameLayout getContainer() {
    switch (variant) {
      case 0:
        return container;
      default:
        return container;
    }
  }
}
