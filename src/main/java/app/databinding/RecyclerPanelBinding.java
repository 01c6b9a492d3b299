/*
 * Wraps a LinearLayout root and its RecyclerView, with optional label views. bind finds only the
 * RecyclerView, so a binding it returns has all three label fields set to null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

/**
 * Plain holder for a list and its layout (the onboarding's gender, level and lifestyle sections).
 * The gender section also passes its three labels.
 */
public final class RecyclerPanelBinding {
  public final LinearLayout root;

  public final TextView itemFemaleGender;

  public final TextView itemMaleGender;

  public final TextView itemOtherGender;

  public final RecyclerView recyclerView;

  /**
   * Passes null for the three labels, so code that reads them from a panel built this way must
   * check for null first.
   */
  public RecyclerPanelBinding(LinearLayout root, RecyclerView recycler) {
    this(root, null, null, null, recycler);
  }

  public RecyclerPanelBinding(LinearLayout root, TextView itemFemaleGender, TextView itemMaleGender,
      TextView itemOtherGender, RecyclerView recyclerView) {
    this.root = root;
    this.itemFemaleGender = itemFemaleGender;
    this.itemMaleGender = itemMaleGender;
    this.itemOtherGender = itemOtherGender;
    this.recyclerView = recyclerView;
  }

  public static RecyclerPanelBinding bind(View root) {
    // findChildViewById is generic and takes its return type from the variable, so no explicit
    // cast is written here.
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerView)));
    }
    // The root must be a LinearLayout. Any other type throws ClassCastException here, after the
    // lookup has already succeeded.
    return new RecyclerPanelBinding((LinearLayout) root, recyclerView);
  }
}
