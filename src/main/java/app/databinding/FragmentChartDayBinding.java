/*
 * Pairs a LineChart with its title TextView for one chart page. The caller builds it from views it
 * found itself, and the LinearLayout root stays private, reachable only through getRoot.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of fragment_chart_day: one chart page of the Progress pager.
 */
public final class FragmentChartDayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LineChart chart;

  public final TextView itemTitle;

  public FragmentChartDayBinding(LinearLayout rootView, LineChart chart, TextView itemTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.itemTitle = itemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
