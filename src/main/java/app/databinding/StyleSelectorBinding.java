package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibevan.fitness.R;
import app.util.ViewFinder;

/**
 * Holds one style selector layout: three style options and a list. Instances come from bind or the
 * constructor.
 */
public final class StyleSelectorBinding {
  public final LinearLayout root;

  public final TextView styleActive;

  public final TextView styleModerate;

  public final TextView styleSedentary;

  public final RecyclerView recycler;

  public StyleSelectorBinding(
      LinearLayout root,
      TextView styleActive,
      TextView styleModerate,
      TextView styleSedentary,
      RecyclerView recycler) {
    this.root = root;
    this.styleActive = styleActive;
    this.styleModerate = styleModerate;
    this.styleSedentary = styleSedentary;
    this.recycler = recycler;
  }

  /**
   * Looks up each required child in a fixed order. The first lookup that returns null stops the
   * search, and its resource name is thrown. Root must be a LinearLayout, or the cast throws.
   */
  public static StyleSelectorBinding bind(View root) {
    int id;
    missingId: {
      // id is set before each lookup so the exception can name the view that was missing.
      id = R.id.itemStyleActive;
      TextView styleActive = (TextView) ViewFinder.find(root, R.id.itemStyleActive);
      if (styleActive == null) {
        break missingId;
      }

      id = R.id.itemStyleModerately;
      TextView styleModerate = (TextView) ViewFinder.find(root, R.id.itemStyleModerately);
      if (styleModerate == null) {
        break missingId;
      }

      id = R.id.itemStyleSedentary;
      TextView styleSedentary = (TextView) ViewFinder.find(root, R.id.itemStyleSedentary);
      if (styleSedentary == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recycler = (RecyclerView) ViewFinder.find(root, R.id.recyclerView);
      if (recycler == null) {
        break missingId;
      }

      return new StyleSelectorBinding((LinearLayout) root, styleActive, styleModerate,
          styleSedentary, recycler);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
