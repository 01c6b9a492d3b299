/*
 * Holds every view of the map drawing screen in public final fields, which the constructor stores
 * exactly as passed. Nothing here inflates the layout, looks up children or checks for null. The
 * keep-drawing pop-up is carried as its own KeepDrawingBinding, so its root is reached through
 * keepDrawing.getRoot(). The custom clearView and drawingView are held like any other field, and
 * getRoot returns the FrameLayout given first.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.mibevan.fitness.view.ClearView;
import com.mibevan.fitness.view.DrawingView;

/** Views of fragment_map_drawing (the GPS-art drawing screen), built by MapDrawingFragment. */
public final class MapDrawingBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ImageView buttonBackDraw;
  public final TextView buttonCancel;
  public final ImageView buttonClear;
  public final ImageView buttonClose;
  public final TextView buttonDone;
  public final ImageView buttonEditStart;
  public final ImageView buttonEditStop;
  public final ImageView buttonMyLocation;
  public final TextView buttonSave;
  public final CardView cardInfo;
  public final LinearLayout cardLayout;
  public final CardView cardSwitcher;
  public final ClearView clearView;
  public final DrawingView drawingView;
  /**
   * editSearch is an AutoCompleteTextView, so its suggestions come from an adapter the caller sets
   * on it, not from anything in this holder.
   */
  public final AutoCompleteTextView editSearch;
  public final ImageView imageLine;
  public final EditText infoRouteName;
  public final TextView infoTextDistance;
  public final TextView infoTextDistanceSave;
  public final TextView infoTextElevation;
  public final TextView infoTextElevationSave;
  public final ImageView itemHeader;
  public final ImageView itemImageMode;
  public final TextView itemTextMode;
  public final LinearLayout itemTypeGoal;
  /**
   * This nested binding must be built, for example by KeepDrawingBinding.bind on the included
   * root, before this constructor is called, since it is stored as is.
   */
  public final KeepDrawingBinding keepDrawing;
  public final LinearLayout layoutBackDraw;
  public final LinearLayout layoutBuilding;
  public final FrameLayout layoutDrawing;
  public final LinearLayout layoutSearch;
  public final LinearLayout layoutYourInfo;
  public final LinearLayout layoutYourInfoSave;
  public final ProgressBar progressBarLocation;
  public final Switch switchSnapToRoad;

  /**
   * Takes thirty-five positional arguments with heavy type overlap: nine ImageViews, eight
   * TextViews, seven LinearLayouts, two FrameLayouts and two CardViews. A swapped pair of the same
   * type compiles and wires the wrong view. The info text views follow the order distance,
   * distance save, elevation, elevation save, and callers must match it.
   */
  public MapDrawingBinding(FrameLayout rootView,
      ImageView buttonBackDraw,
      TextView buttonCancel,
      ImageView buttonClear,
      ImageView buttonClose,
      TextView buttonDone,
      ImageView buttonEditStart,
      ImageView buttonEditStop,
      ImageView buttonMyLocation,
      TextView buttonSave,
      CardView cardInfo,
      LinearLayout cardLayout,
      CardView cardSwitcher,
      ClearView clearView,
      DrawingView drawingView,
      AutoCompleteTextView editSearch,
      ImageView imageLine,
      EditText infoRouteName,
      TextView infoTextDistance,
      TextView infoTextDistanceSave,
      TextView infoTextElevation,
      TextView infoTextElevationSave,
      ImageView itemHeader,
      ImageView itemImageMode,
      TextView itemTextMode,
      LinearLayout itemTypeGoal,
      KeepDrawingBinding keepDrawing,
      LinearLayout layoutBackDraw,
      LinearLayout layoutBuilding,
      FrameLayout layoutDrawing,
      LinearLayout layoutSearch,
      LinearLayout layoutYourInfo,
      LinearLayout layoutYourInfoSave,
      ProgressBar progressBarLocation,
      Switch switchSnapToRoad) {
    this.rootView = rootView;
    this.buttonBackDraw = buttonBackDraw;
    this.buttonCancel = buttonCancel;
    this.buttonClear = buttonClear;
    this.buttonClose = buttonClose;
    this.buttonDone = buttonDone;
    this.buttonEditStart = buttonEditStart;
    this.buttonEditStop = buttonEditStop;
    this.buttonMyLocation = buttonMyLocation;
    this.buttonSave = buttonSave;
    this.cardInfo = cardInfo;
    this.cardLayout = cardLayout;
    this.cardSwitcher = cardSwitcher;
    this.clearView = clearView;
    this.drawingView = drawingView;
    this.editSearch = editSearch;
    this.imageLine = imageLine;
    this.infoRouteName = infoRouteName;
    this.infoTextDistance = infoTextDistance;
    this.infoTextDistanceSave = infoTextDistanceSave;
    this.infoTextElevation = infoTextElevation;
    this.infoTextElevationSave = infoTextElevationSave;
    this.itemHeader = itemHeader;
    this.itemImageMode = itemImageMode;
    this.itemTextMode = itemTextMode;
    this.itemTypeGoal = itemTypeGoal;
    this.keepDrawing = keepDrawing;
    this.layoutBackDraw = layoutBackDraw;
    this.layoutBuilding = layoutBuilding;
    this.layoutDrawing = layoutDrawing;
    this.layoutSearch = layoutSearch;
    this.layoutYourInfo = layoutYourInfo;
    this.layoutYourInfoSave = layoutYourInfoSave;
    this.progressBarLocation = progressBarLocation;
    this.switchSnapToRoad = switchSnapToRoad;
  }

  /**
   * Returns the rootView passed first, not layoutDrawing, the other FrameLayout field.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
