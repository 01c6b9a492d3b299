/*
 * Binds fragment_map by finding each control in the constructor. bind is therefore just a cast
 * plus construction, and it fails at the first absent view with a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

/** Views of fragment_map (MapFragment and MapResultFragment); the map itself is the child SupportMapFragment "map". */
public final class FragmentMapBinding implements ViewBinding {
  public final FrameLayout root;
  public final ImageView buttonClose;
  public final ImageView buttonMyLocation;
  public final ImageView imageLine;
  public final FrameLayout layoutControlMap;
  public final ProgressBar progressBarLocation;
  /** The names MapCallbacks uses: layoutControlMap and buttonClose. */
  public final FrameLayout controlLayout;
  public final ImageView closeButton;

  private FragmentMapBinding(FrameLayout root) {
    this.root = root;
    this.buttonClose = find(root, R.id.buttonClose);
    this.buttonMyLocation = find(root, R.id.buttonMyLocation);
    this.imageLine = find(root, R.id.imageLine);
    this.layoutControlMap = find(root, R.id.layoutControlMap);
    this.progressBarLocation = find(root, R.id.progressBarLocation);
    // These two copy the references already found above, so each name points to the same view
    // object as layoutControlMap or buttonClose respectively.
    this.controlLayout = layoutControlMap;
    this.closeButton = buttonClose;
  }

  /**
   * The result type is inferred from the field being assigned, so a layout element of another type
   * throws ClassCastException at that assignment.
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
    return root;
  }

  public static FragmentMapBinding bind(View root) {
    return new FragmentMapBinding((FrameLayout) root);
  }
}
