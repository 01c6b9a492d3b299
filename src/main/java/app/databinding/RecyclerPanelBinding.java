package app.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder for a list and its layout. It has no bind method, so both views are passed in.
 */
public final class RecyclerPanelBinding {
  public final LinearLayout root;

  public final RecyclerView recycler;

  public RecyclerPanelBinding(LinearLayout root, RecyclerView recycler) {
    this.root = root;
    this.recycler = recycler;
  }
}
