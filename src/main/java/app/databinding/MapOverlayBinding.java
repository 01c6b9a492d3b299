package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mibevan.fitness.R;
import com.zhpan.indicator.IndicatorView;
import app.util.ViewFinder;

/**
 * One holder serves three layouts. Every field except frame is a plain View so each constructor
 * can fill it, but the field names fit only the map overlay layout.
 */
public final class MapOverlayBinding {
  public final FrameLayout frame;

  public final View closeButton;

  public final View locationButton;

  public final View lineImage;

  public final View controlLayout;

  public final View progress;

  /**
   * Used by bindMap. The root FrameLayout becomes frame.
   */
  public MapOverlayBinding(
      FrameLayout frame,
      ImageView closeButton,
      ImageView locationButton,
      ImageView lineImage,
      FrameLayout controlLayout,
      ProgressBar progress) {
    this.frame = frame;
    this.closeButton = closeButton;
    this.locationButton = locationButton;
    this.lineImage = lineImage;
    this.controlLayout = controlLayout;
    this.progress = progress;
  }

  /**
   * Neither bind method calls this constructor. Here controlLayout is an IndicatorView, lineImage
   * a RecyclerView and progress a ViewPager.
   */
  public MapOverlayBinding(
      FrameLayout frame,
      IndicatorView controlLayout,
      LinearLayout closeButton,
      LinearLayout locationButton,
      RecyclerView lineImage,
      ViewPager progress) {
    this.frame = frame;
    this.controlLayout = controlLayout;
    this.closeButton = closeButton;
    this.locationButton = locationButton;
    this.lineImage = lineImage;
    this.progress = progress;
  }

  /**
   * Used by bindItem. The LinearLayout root goes into controlLayout and frame holds a child
   * FrameLayout, so the field names do not describe these views.
   */
  public MapOverlayBinding(
      LinearLayout controlLayout,
      View lineImage,
      ImageView closeButton,
      ImageView locationButton,
      FrameLayout frame,
      TextView progress) {
    this.controlLayout = controlLayout;
    this.lineImage = lineImage;
    this.closeButton = closeButton;
    this.locationButton = locationButton;
    this.frame = frame;
    this.progress = progress;
  }

  /**
   * Root must be a FrameLayout. Five children are checked in order, and the first missing one is
   * thrown by resource name.
   */
  public static MapOverlayBinding bindMap(View root) {
    int id;
    missingId: {
      id = R.id.buttonClose;
      ImageView close = (ImageView) ViewFinder.find(root, R.id.buttonClose);
      if (close == null) {
        break missingId;
      }

      id = R.id.buttonMyLocation;
      ImageView location = (ImageView) ViewFinder.find(root, R.id.buttonMyLocation);
      if (location == null) {
        break missingId;
      }

      id = R.id.imageLine;
      ImageView line = (ImageView) ViewFinder.find(root, R.id.imageLine);
      if (line == null) {
        break missingId;
      }

      id = R.id.layoutControlMap;
      FrameLayout mapControlLayout = (FrameLayout) ViewFinder.find(root, R.id.layoutControlMap);
      if (mapControlLayout == null) {
        break missingId;
      }

      id = R.id.progressBarLocation;
      ProgressBar locationProgressBar = (ProgressBar) ViewFinder.find(root, R.id.progressBarLocation);
      if (locationProgressBar == null) {
        break missingId;
      }

      return new MapOverlayBinding((FrameLayout) root, close, location, line, mapControlLayout,
          locationProgressBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Root must be a LinearLayout. itemClick is looked up as a plain View, so any widget type
   * passes.
   */
  public static MapOverlayBinding bindItem(View root) {
    int id;
    missingId: {
      id = R.id.itemClick;
      View finish = ViewFinder.find(root, R.id.itemClick);
      if (finish == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView resource = (ImageView) ViewFinder.find(root, R.id.itemImage);
      if (resource == null) {
        break missingId;
      }

      id = R.id.itemImageSmall;
      ImageView small = (ImageView) ViewFinder.find(root, R.id.itemImageSmall);
      if (small == null) {
        break missingId;
      }

      id = R.id.itemResize;
      FrameLayout action = (FrameLayout) ViewFinder.find(root, R.id.itemResize);
      if (action == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView resizeText = (TextView) ViewFinder.find(root, R.id.itemTitle);
      if (resizeText == null) {
        break missingId;
      }

      // Argument order sends itemClick to lineImage, itemImage to closeButton, itemImageSmall to
      // locationButton, itemResize to frame and itemTitle to progress.
      return new MapOverlayBinding((LinearLayout) root, finish, resource, small, action,
          resizeText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
