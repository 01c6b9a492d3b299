/*
 * Holds the views of a run-status screen: a timer, a semicircle progress bar, four icons, five
 * text views, two rows, a tab bar and a nested WorkoutStatsBinding. The constructor only stores
 * its sixteen arguments, so every lookup happens before the object is built.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mibevan.fitness.view.TimerView;

import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar;

public final class RunStatusBinding {
  public final FrameLayout frame;

  public final TimerView timer;

  public final TextView title;

  public final ImageView icon1Image;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final TextView label;

  /**
   * A nested binding rather than a view, so its own fields hold the stats widgets.
   */
  public final WorkoutStatsBinding detail;

  public final LinearLayout rowA;

  public final LinearLayout rowB;

  public final LinearLayoutCompat tabs;

  public final TextView value;

  public final SemiCircleArcProgressBar progress;

  public final TextView unitA;

  public final TextView unitB;

  /**
   * There are five TextView and four ImageView parameters. Passing two of them in swapped order
   * compiles without error, so callers must follow this order exactly.
   */
  public RunStatusBinding(
      FrameLayout frame,
      TimerView timer,
      TextView title,
      ImageView icon1Image,
      ImageView icon2,
      ImageView icon3,
      ImageView icon4,
      TextView label,
      WorkoutStatsBinding detail,
      LinearLayout rowA,
      LinearLayout rowB,
      LinearLayoutCompat tabs,
      TextView value,
      SemiCircleArcProgressBar progress,
      TextView unitA,
      TextView unitB) {
    this.frame = frame;
    this.timer = timer;
    this.title = title;
    this.icon1Image = icon1Image;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.label = label;
    this.detail = detail;
    this.rowA = rowA;
    this.rowB = rowB;
    this.tabs = tabs;
    this.value = value;
    this.progress = progress;
    this.unitA = unitA;
    this.unitB = unitB;
  }
}
