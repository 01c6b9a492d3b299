/*
 * Binds fragment_run, the active workout screen. It covers a map container, a bottom panel with
 * readouts for mode, timer, distance, pace and calories, groups of running and paused controls,
 * and a countdown overlay with its progress ring and text. The constructor looks up every child
 * itself through find, so bind and inflate only cast and construct, and the first absent view
 * stops construction with a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linkdev.circleprogress.CircularProgress;
import com.mibevan.fitness.R;
import com.mibevan.fitness.view.TimerView;

/** Views of fragment_run (the active workout, app.run.RunFragment). */
public final class FragmentRunBinding implements ViewBinding {
  public final FrameLayout root;
  public final FrameLayout mapContainer;
  public final LinearLayout bottomPanel;
  public final TextView textMode;
  public final TimerView timerView;
  public final TextView textDistance;
  public final TextView textPace;
  public final TextView textCalories;
  public final LinearLayout runningControls;
  public final TextView pauseButton;
  public final TextView resumeButton;
  public final LinearLayout pausedControls;
  public final TextView finishButton;
  public final FrameLayout countdownLayout;
  public final CircularProgress countdownProgress;
  public final TextView countdownText;
  public final LinearLayout rootProgress;

  /**
   * Holds the same FrameLayout as root; getRoot returns this one.
   */
  private FrameLayout rootView;

  /**
   * Lookups run in field order, so when several views are missing, the message names the first one
   * in this list; for example, mapContainer is reported before countdownText.
   */
  private FragmentRunBinding(FrameLayout root) {
    this.rootView = root;
    this.root = root;
    this.mapContainer = find(root, R.id.mapContainer);
    this.bottomPanel = find(root, R.id.bottomPanel);
    this.textMode = find(root, R.id.textMode);
    this.timerView = find(root, R.id.timerView);
    this.textDistance = find(root, R.id.textDistance);
    this.textPace = find(root, R.id.textPace);
    this.textCalories = find(root, R.id.textCalories);
    this.runningControls = find(root, R.id.runningControls);
    this.pauseButton = find(root, R.id.pauseButton);
    this.resumeButton = find(root, R.id.resumeButton);
    this.pausedControls = find(root, R.id.pausedControls);
    this.finishButton = find(root, R.id.finishButton);
    this.countdownLayout = find(root, R.id.countdownLayout);
    this.countdownProgress = find(root, R.id.countdownProgress);
    this.countdownText = find(root, R.id.countdownText);
    this.rootProgress = find(root, R.id.rootProgress);
  }

  /**
   * The view type is inferred from the field being assigned, so a layout element of another type
   * throws ClassCastException at that assignment rather than inside this method.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentRunBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast requires a FrameLayout root; the constructor then performs every lookup.
   */
  public static FragmentRunBinding bind(View root) {
    return new FragmentRunBinding((FrameLayout) root);
  }
}
