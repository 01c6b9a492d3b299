/*
 * Holds the greeting layout shown after the name step and the emoji-capable text view userNameDone
 * inside it. The constructor stores both as given, and getRoot returns the root LinearLayout.
 */
package app.title;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiTextView;

/** Binding of the onboarding's greeting after the name step (layout_user_done of fragment_board_full). */
public final class UserDoneBinding implements ViewBinding {
  public final LinearLayout root;

  public final EmojiTextView userNameDone;

  public UserDoneBinding(LinearLayout root, EmojiTextView userNameDone) {
    this.root = root;
    this.userNameDone = userNameDone;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
