package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mibevan.fitness.R;
import com.mibevan.fitness.view.TimerView;
import app.util.ViewFinder;

/**
 * The constructor accepts root but never stores it, so it cannot be reached from the binding.
 */
public final class WorkoutStatsBinding {
  /**
   * Fields use broader types than the constructor parameters, so callers see ViewGroup or View,
   * not LinearLayoutCompat.
   */
  public final ViewGroup distanceRow;

  public final View timeRow;

  public final TextView modelText;

  public final TextView distanceText;

  public final TextView speedText;

  public final TimerView timer;

  public WorkoutStatsBinding(
      LinearLayout root,
      LinearLayoutCompat distanceRow,
      LinearLayoutCompat timeRow,
      TextView modelText,
      TextView distanceText,
      TextView speedText,
      TimerView timer) {
    this.distanceRow = distanceRow;
    this.timeRow = timeRow;
    this.modelText = modelText;
    this.distanceText = distanceText;
    this.speedText = speedText;
    this.timer = timer;
  }

  /**
   * Six children are required and checked in order. The first one missing is thrown by resource
   * name. Root must be a LinearLayout.
   */
  public static WorkoutStatsBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.layoutDistance;
      LinearLayoutCompat distanceRow = (LinearLayoutCompat) ViewFinder.find(root, R.id.layoutDistance);
      if (distanceRow == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayoutCompat timeRow = (LinearLayoutCompat) ViewFinder.find(root, R.id.layoutTime);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.textCKalModel;
      TextView modelText = (TextView) ViewFinder.find(root, R.id.textCKalModel);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView distanceText = (TextView) ViewFinder.find(root, R.id.textDistance);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.textSpeedModel;
      TextView speedText = (TextView) ViewFinder.find(root, R.id.textSpeedModel);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.textTime;
      // textTime must be a TimerView, not a plain TextView, or the cast throws.
      TimerView timer = (TimerView) ViewFinder.find(root, R.id.textTime);
      if (timer == null) {
        break missingId;
      }

      return new WorkoutStatsBinding((LinearLayout) root, distanceRow, timeRow, modelText,
          distanceText, speedText, timer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
