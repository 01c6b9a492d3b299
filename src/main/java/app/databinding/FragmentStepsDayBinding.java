package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.linkdev.circleprogress.CircularProgress;

/**
 * Views of fragment_steps_day (StepsDayFragment): title = itemDayTitle, icon = itemHuman,
 * card = itemNext, header = itemPrev, value = itemSteepsUser, unit = itemStepsCount,
 * divider = itemTitle, content = the included stats block, footer = the goal ring.
 */
public final class FragmentStepsDayBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView title;

  public final ImageView icon;

  public final ImageView card;

  public final ImageView header;

  public final TextView value;

  public final TextView unit;

  public final TextView divider;

  public final LayoutStepsStatsBinding content;

  public final FrameLayout layoutProgress;

  public final LinearLayout layoutProgressParent;

  public final CircularProgress footer;

  public FragmentStepsDayBinding(NestedScrollView rootView, TextView itemDayTitle, ImageView itemHuman,
      ImageView itemNext, ImageView itemPrev, TextView itemSteepsUser, TextView itemStepsCount,
      TextView itemTitle, LayoutStepsStatsBinding layoutDates, FrameLayout layoutProgress,
      LinearLayout layoutProgressParent, CircularProgress progressBar) {
    this.rootView = rootView;
    this.title = itemDayTitle;
    this.icon = itemHuman;
    this.card = itemNext;
    this.header = itemPrev;
    this.value = itemSteepsUser;
    this.unit = itemStepsCount;
    this.divider = itemTitle;
    this.content = layoutDates;
    this.layoutProgress = layoutProgress;
    this.layoutProgressParent = layoutProgressParent;
    this.footer = progressBar;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
