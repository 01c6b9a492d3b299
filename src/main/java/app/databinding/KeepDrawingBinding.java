/*
 * Wraps the keep-drawing layout without looking up any child. bind only casts the root to
 * RelativeLayout, so it throws ClassCastException for any other root type and never a missing-view
 * error.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.mibevan.fitness.R;

/** The "keep drawing" pop-up (keep_drawing) included in the drawing screens. */
public final class KeepDrawingBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public KeepDrawingBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static KeepDrawingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keep_drawing, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Passes a null parent and false, so the root is built without a parent's layout parameters and
   * is never attached.
   */
  public static KeepDrawingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeepDrawingBinding bind(View rootView) {
    return new KeepDrawingBinding((RelativeLayout) rootView);
  }
}
