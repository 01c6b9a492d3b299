/*
 * Binds the steps stats block, which other bindings hold as a nested field. bind checks the chart
 * and the three text views in turn and builds the holder only when all four are found. The root
 * stays private behind getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.mibevan.fitness.R;

/**
 * Views of layout_steps_stats (included as layoutDates by both steps screens): the chart, then
 * distance, speed and calories.
 */
public final class LayoutStepsStatsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LineChart chart;

  public final TextView textDistance;

  public final TextView textSpeed;

  public final TextView textCKal;

  public LayoutStepsStatsBinding(LinearLayout rootView, LineChart chart, TextView textDistance, TextView textSpeed, TextView textCKal) {
    this.rootView = rootView;
    this.chart = chart;
    this.textDistance = textDistance;
    this.textSpeed = textSpeed;
    this.textCKal = textCKal;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The nested ifs fall through to the final throw on the first missing view, and id still holds
   * that view's ID at that point. For example, with the chart and textDistance found but textSpeed
   * absent, id is R.id.textSpeed and textCKal is never searched.
   */
  public static LayoutStepsStatsBinding bind(View rootView) {
    int id = R.id.chart;
    LineChart chart = ViewBindings.findChildViewById(rootView, id);
    if (chart != null) {
      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance != null) {
        id = R.id.textSpeed;
        TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
        if (textSpeed != null) {
          id = R.id.textCKal;
          TextView textCKal = ViewBindings.findChildViewById(rootView, id);
          if (textCKal != null) {
            return new LayoutStepsStatsBinding((LinearLayout) rootView, chart, textDistance, textSpeed, textCKal);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
