/*
 * Binds fragment_preview_route: a back button, a progress block, labels for date, name, distance
 * and elevation, and the edit, delete and start actions. Both inflate overloads lead to bind,
 * which finds the nine children in field order and either returns a complete binding or throws for
 * the first absent one. The public constructor also allows building one by hand from views found
 * elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mibevan.fitness.R;

/** Views of fragment_preview_route (a saved route). */
public final class FragmentPreviewRouteBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView itemBack;
  public final LinearLayout layoutProgress;
  public final TextView textDate;
  public final TextView textRouteName;
  public final TextView textDistance;
  public final TextView textElevation;
  public final TextView buttonEdit;
  public final TextView buttonDelete;
  public final TextView buttonStart;

  public FragmentPreviewRouteBinding(LinearLayout rootView, ImageView itemBack, LinearLayout layoutProgress, TextView textDate, TextView textRouteName, TextView textDistance, TextView textElevation, TextView buttonEdit, TextView buttonDelete, TextView buttonStart) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.layoutProgress = layoutProgress;
    this.textDate = textDate;
    this.textRouteName = textRouteName;
    this.textDistance = textDistance;
    this.textElevation = textElevation;
    this.buttonEdit = buttonEdit;
    this.buttonDelete = buttonDelete;
    this.buttonStart = buttonStart;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to inflate only for layout parameters. The view is attached afterwards
   * through addView when attachToParent is true, and a null parent with true fails there.
   */
  public static FragmentPreviewRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preview_route, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Calls the three-argument form with a null parent and false, so nothing is attached and the
   * root gets no parent layout parameters.
   */
  public static FragmentPreviewRouteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each lookup is followed by a return through missing, which never returns, so reaching the
   * constructor call means all nine views were found. id keeps the current identifier so the
   * message names the failing view; if only buttonDelete is absent, the message names the
   * buttonDelete entry.
   */
  public static FragmentPreviewRouteBinding bind(View rootView) {
    int id = 0;
    id = R.id.itemBack;
    ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
    if (itemBack == null) return missing(rootView, id);
    id = R.id.layoutProgress;
    LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
    if (layoutProgress == null) return missing(rootView, id);
    id = R.id.textDate;
    TextView textDate = ViewBindings.findChildViewById(rootView, id);
    if (textDate == null) return missing(rootView, id);
    id = R.id.textRouteName;
    TextView textRouteName = ViewBindings.findChildViewById(rootView, id);
    if (textRouteName == null) return missing(rootView, id);
    id = R.id.textDistance;
    TextView textDistance = ViewBindings.findChildViewById(rootView, id);
    if (textDistance == null) return missing(rootView, id);
    id = R.id.textElevation;
    TextView textElevation = ViewBindings.findChildViewById(rootView, id);
    if (textElevation == null) return missing(rootView, id);
    id = R.id.buttonEdit;
    TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
    if (buttonEdit == null) return missing(rootView, id);
    id = R.id.buttonDelete;
    TextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
    if (buttonDelete == null) return missing(rootView, id);
    id = R.id.buttonStart;
    TextView buttonStart = ViewBindings.findChildViewById(rootView, id);
    if (buttonStart == null) return missing(rootView, id);
    // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException after
    // every lookup has passed.
    return new FragmentPreviewRouteBinding((LinearLayout) rootView, itemBack, layoutProgress, textDate, textRouteName, textDistance, textElevation, buttonEdit, buttonDelete, buttonStart);
  }

  /**
   * Always throws a NullPointerException. It is declared with the binding's return type so call
   * sites can return its result.
   */
  private static FragmentPreviewRouteBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
