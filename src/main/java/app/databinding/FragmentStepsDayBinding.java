/*
 * Holds the daily steps screen's views, which the constructor stores as given, with no inflation
 * or lookup here. Unlike most holders in this package, the root is private and reachable only
 * through getRoot, which returns the NestedScrollView. The stats block is a nested binding rather
 * than a single view, so its chart and text fields are reached through layoutDates.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.linkdev.circleprogress.CircularProgress;

/**
 * Views of fragment_steps_day (StepsDayFragment); layoutDates is the included stats block and
 * progressBar the goal ring.
 */
public final class FragmentStepsDayBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView itemDayTitle;

  public final ImageView itemHuman;

  public final ImageView itemNext;

  public final ImageView itemPrev;

  public final TextView itemSteepsUser;

  public final TextView itemStepsCount;

  public final TextView itemTitle;

  public final LayoutStepsStatsBinding layoutDates;

  public final FrameLayout layoutProgress;

  public final LinearLayout layoutProgressParent;

  public final CircularProgress progressBar;

  /**
   * itemNext and itemPrev are both ImageViews and several fields are TextViews, so positional
   * swaps compile. layoutDates must already be bound, since this constructor only keeps the
   * reference.
   */
  public FragmentStepsDayBinding(NestedScrollView rootView, TextView itemDayTitle, ImageView itemHuman,
      ImageView itemNext, ImageView itemPrev, TextView itemSteepsUser, TextView itemStepsCount,
      TextView itemTitle, LayoutStepsStatsBinding layoutDates, FrameLayout layoutProgress,
      LinearLayout layoutProgressParent, CircularProgress progressBar) {
    this.rootView = rootView;
    this.itemDayTitle = itemDayTitle;
    this.itemHuman = itemHuman;
    this.itemNext = itemNext;
    this.itemPrev = itemPrev;
    this.itemSteepsUser = itemSteepsUser;
    this.itemStepsCount = itemStepsCount;
    this.itemTitle = itemTitle;
    this.layoutDates = layoutDates;
    this.layoutProgress = layoutProgress;
    this.layoutProgressParent = layoutProgressParent;
    this.progressBar = progressBar;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
