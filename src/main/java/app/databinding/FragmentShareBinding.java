/*
 * Groups the share screen's views into one holder whose constructor stores each reference as
 * given. Nothing here inflates the layout or checks for null, so every field is exactly what the
 * caller passed. getRoot returns the FrameLayout passed first, which serves as this binding's root
 * for ViewBinding users.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;

/** Views of fragment_share (app.share.ShareFragment looks them up and passes them in). */
public final class FragmentShareBinding implements ViewBinding {
  public final FrameLayout root;
  public final IndicatorView indicatorViewArt;
  public final ImageView itemBack;
  public final ImageView itemHeader;
  public final Switch itemShowInfo;
  public final LinearLayout layoutProgress;
  public final RecyclerView recyclerView;
  public final TextView textDate;
  public final ViewPager2 viewPagerArt;

  /**
   * Arguments are matched by position only, so swapping two of the same type, such as the two
   * ImageViews, compiles but wires the wrong view.
   */
  public FragmentShareBinding(
      FrameLayout root,
      IndicatorView indicatorViewArt,
      ImageView itemBack,
      ImageView itemHeader,
      Switch itemShowInfo,
      LinearLayout layoutProgress,
      RecyclerView recyclerView,
      TextView textDate,
      ViewPager2 viewPagerArt) {
    this.root = root;
    this.indicatorViewArt = indicatorViewArt;
    this.itemBack = itemBack;
    this.itemHeader = itemHeader;
    this.itemShowInfo = itemShowInfo;
    this.layoutProgress = layoutProgress;
    this.recyclerView = recyclerView;
    this.textDate = textDate;
    this.viewPagerArt = viewPagerArt;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
