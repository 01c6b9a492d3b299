/*
 * Holds three views set once by the constructor with no null checks. As a ViewBinding it hands out
 * the LinearLayout through getRoot, while recyclerViewGoals and titleLayoutGoals are reached
 * through their fields.
 */
package app.favorite;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiTextView;

/** Binding of the onboarding's favourite-activities section (layout_favorite of fragment_board_full). */
public final class FavoriteSectionBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerViewGoals;

  public final EmojiTextView titleLayoutGoals;

  public FavoriteSectionBinding(LinearLayout root, RecyclerView recyclerViewGoals, EmojiTextView titleLayoutGoals) {
    this.root = root;
    this.recyclerViewGoals = recyclerViewGoals;
    this.titleLayoutGoals = titleLayoutGoals;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
