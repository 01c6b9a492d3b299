/*
 * Gives typed access to the views of the name step, so callers need no id lookups. root, the outer
 * LinearLayout, is the view that getRoot hands back.
 */
package app.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiTextView;

/** Binding of the onboarding's name step (layout_name of fragment_board_full). */
public final class NameBinding implements ViewBinding {
  public final LinearLayout root;

  public final EditText itemName;

  public final LinearLayout layoutName;

  public final EmojiTextView titleLayoutName;

  /**
   * Only stores the four views it is given, which are already inflated, and checks none of them
   * for null.
   */
  public NameBinding(LinearLayout root, EditText itemName, LinearLayout layoutName, EmojiTextView titleLayoutName) {
    this.root = root;
    this.itemName = itemName;
    this.layoutName = layoutName;
    this.titleLayoutName = titleLayoutName;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
