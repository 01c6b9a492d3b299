package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.mibevan.fitness.R;
import app.util.ViewFinder;

/**
 * Used by two layouts. container is a LinearLayout in one and a LineChart in the other, and
 * valueText may be a RadioButton.
 */
public final class ChartBinding {
  public final TextView valueText;

  public final View extraView;

  public final ViewGroup container;

  public final TextView label;

  public ChartBinding(RadioButton valueText, ImageView extraView, LinearLayout container, TextView label) {
    this.valueText = valueText;
    this.extraView = extraView;
    this.container = container;
    this.label = label;
  }

  public ChartBinding(LineChart container, TextView label, TextView valueText, TextView extraView) {
    this.container = container;
    this.label = label;
    this.valueText = valueText;
    this.extraView = extraView;
  }

  /**
   * Four children are checked in order, and the first missing one is thrown by resource name.
   */
  public static ChartBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = (LineChart) ViewFinder.find(root, R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.textCKal;
      TextView calories = (TextView) ViewFinder.find(root, R.id.textCKal);
      if (calories == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView distance = (TextView) ViewFinder.find(root, R.id.textDistance);
      if (distance == null) {
        break missingId;
      }

      id = R.id.textSpeed;
      TextView speed = (TextView) ViewFinder.find(root, R.id.textSpeed);
      if (speed == null) {
        break missingId;
      }

      // The root must be a LinearLayout, though it is not kept.
      LinearLayout layout = (LinearLayout) root;
      // Parameter order maps textCKal to label, textDistance to valueText and textSpeed to
      // extraView.
      return new ChartBinding(chart, calories, distance, speed);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
