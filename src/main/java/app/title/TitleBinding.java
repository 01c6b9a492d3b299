/*
 * Holds the root LinearLayout of the onboarding's first step and its emoji-capable title view. The
 * constructor stores both unchanged, and getRoot returns the root.
 */
package app.title;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiTextView;

/** Binding of the onboarding's first (start) step (layout_1 of fragment_board_full). */
public final class TitleBinding implements ViewBinding {
  public final LinearLayout root;

  public final EmojiTextView titleLayout1;

  public TitleBinding(LinearLayout root, EmojiTextView titleLayout1) {
    this.root = root;
    this.titleLayout1 = titleLayout1;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
