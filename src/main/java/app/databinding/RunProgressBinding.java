/*
 * Holds the views of a run-progress screen: a timer, a circular and a semicircle progress bar, the
 * rows, frames and text around them, and a nested WorkoutStatsBinding for the stats block. The
 * single constructor only stores its nineteen arguments, so the caller finds every view, and
 * builds the nested binding, before this object exists.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mibevan.fitness.view.TimerView;
import com.linkdev.circleprogress.CircularProgress;

import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar;

public final class RunProgressBinding {
  public final FrameLayout frame;

  public final TextView label;

  public final ImageView icon1;

  public final ImageView icon2;

  public final TimerView timer;

  public final TextView subtitle;

  public final TextView caption;

  public final LinearLayout row;

  /**
   * A nested binding, not a view. When it comes from WorkoutStatsBinding.bind, all six of its
   * views are non-null, because bind throws if any one is missing.
   */
  public final WorkoutStatsBinding detail;

  public final LinearLayout rowA;

  public final LinearLayout rowB;

  public final FrameLayout frameA;

  public final FrameLayout frameB;

  public final LinearLayoutCompat tabs;

  public final CircularProgress circle;

  public final LinearLayout footer;

  public final SemiCircleArcProgressBar progress;

  public final FrameLayout frameC;

  public final TextView caption2;

  /**
   * The arguments are positional, and several share a type: four TextViews, four LinearLayouts and
   * four FrameLayouts. A swapped pair compiles and only shows up as the wrong view at runtime.
   */
  public RunProgressBinding(
      FrameLayout frame,
      TextView label,
      ImageView icon1,
      ImageView icon2,
      TimerView timer,
      TextView subtitle,
      TextView caption,
      LinearLayout row,
      WorkoutStatsBinding detail,
      LinearLayout rowA,
      LinearLayout rowB,
      FrameLayout frameA,
      FrameLayout frameB,
      LinearLayoutCompat tabs,
      CircularProgress circle,
      LinearLayout footer,
      SemiCircleArcProgressBar progress,
      FrameLayout frameC,
      TextView caption2) {
    this.frame = frame;
    this.label = label;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.timer = timer;
    this.subtitle = subtitle;
    this.caption = caption;
    this.row = row;
    this.detail = detail;
    this.rowA = rowA;
    this.rowB = rowB;
    this.frameA = frameA;
    this.frameB = frameB;
    this.tabs = tabs;
    this.circle = circle;
    this.footer = footer;
    this.progress = progress;
    this.frameC = frameC;
    this.caption2 = caption2;
  }
}
