/*
 * Groups the views of a multi-section screen. The constructor only stores a login button, a next
 * label, a progress bar with its layout, and nested bindings for the title, measure, favorite,
 * goals, name and user-done sections, plus three list panels. The class has no root field and no
 * bind method, so every nested binding must be built before this one.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.favorite.FavoriteSectionBinding;
import app.goals.GoalsBinding;
import app.profile.NameBinding;
import app.title.MeasureBinding;
import app.title.TitleBinding;
import app.title.UserDoneBinding;

public final class HomeBinding {
  public final LinearLayout buttonLogin;

  public final TextView itemNext;

  public final TitleBinding layout1;

  public final MeasureBinding layout4;

  public final FavoriteSectionBinding layoutFavorite;

  /**
   * If this panel comes from RecyclerPanelBinding.bind, its three gender label fields are null,
   * because bind uses the two-argument constructor.
   */
  public final RecyclerPanelBinding layoutGender;

  public final GoalsBinding layoutGoals;

  public final RecyclerPanelBinding layoutLevel;

  /**
   * Has the same type as layoutGender and layoutLevel. Swapping the two in the constructor compiles without error.
   */
  public final RecyclerPanelBinding layoutLifestyle;

  public final NameBinding layoutName;

  public final UserDoneBinding layoutUserDone;

  public final LinearLayout progress;

  public final ProgressBar progressBar;

  /**
   * The arguments are positional. The three RecyclerPanelBinding parameters sit in the sixth,
   * eighth and ninth places, so a caller has to keep gender, level and lifestyle in that order.
   */
  public HomeBinding(
      LinearLayout buttonLogin,
      TextView itemNext,
      TitleBinding layout1,
      MeasureBinding layout4,
      FavoriteSectionBinding layoutFavorite,
      RecyclerPanelBinding layoutGender,
      GoalsBinding layoutGoals,
      RecyclerPanelBinding layoutLevel,
      RecyclerPanelBinding layoutLifestyle,
      NameBinding layoutName,
      UserDoneBinding layoutUserDone,
      LinearLayout progress,
      ProgressBar progressBar) {
    this.buttonLogin = buttonLogin;
    this.itemNext = itemNext;
    this.layout1 = layout1;
    this.layout4 = layout4;
    this.layoutFavorite = layoutFavorite;
    this.layoutGender = layoutGender;
    this.layoutGoals = layoutGoals;
    this.layoutLevel = layoutLevel;
    this.layoutLifestyle = layoutLifestyle;
    this.layoutName = layoutName;
    this.layoutUserDone = layoutUserDone;
    this.progress = progress;
    this.progressBar = progressBar;
  }
}
