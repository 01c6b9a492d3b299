/*
 * Serves as the pick callback of the level list that GenderChosenHandler sets up. It records the
 * chosen level on the fragment's user and logs it. It then hides the level step with a scale
 * animation, reveals the favourites step and the continue button, and fills the favourites list
 * with the user's tags.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mibevan.fitness.App;

import java.util.ArrayList;

import app.adapter.TagBoardAdapter;
import app.home.ViewAnimationHelper;
import app.model.SelectableTag;

/**
 * Handles the fitness level pick. It stores the tag id, advances progress to 5 and swaps to the
 * tags board.
 */
public final class LevelChosenHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final UserSetupFragment fragment;
    public final View view;

    public LevelChosenHandler(UserSetupFragment userSetupFragment, View view) {
        super(2);
        this.fragment = userSetupFragment;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object position) {
        // A first argument that is not a SelectableTag makes the cast throw; the position is
        // ignored.
        SelectableTag level = (SelectableTag) obj;
        // The tag id is stored directly as the fitness level.
        this.fragment.getUser().setFitnessLevel(level.getId());
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        // Logged after the level is stored, so the name matches the new pick.
        App.Companion.logEvent("onboarding_6", this.fragment.getUser().getFitnessLevelName());
        this.fragment.getBinding().progressBar.setProgress(5);
        // Disabling the view prevents a second pick while the animation runs.
        this.view.setEnabled(false);
        // The favourites layout appears at once, while the level layout and the continue button
        // change through scale animations.
        this.fragment.getBinding().layoutFavorite.root.setVisibility(View.VISIBLE);
        LinearLayout levelLayout = this.fragment.getBinding().layoutLevel.root;
        ViewAnimationHelper.hideWithScale(levelLayout);
        LinearLayout continueButton = this.fragment.getBinding().buttonLogin;
        ViewAnimationHelper.showWithScale(continueButton);
        // With no tags, no adapter is set and the list stays empty.
        ArrayList<SelectableTag> userTags = this.fragment.getUser().getUserTags();
        if (userTags != null) {
            UserSetupFragment userSetupFragment = this.fragment;
            RecyclerView recyclerView = userSetupFragment.getBinding().layoutFavorite.recyclerViewGoals;
            Context context = userSetupFragment.requireContext();
            // The tags board toggles the continue button through this listener.
            EnableButtonListener enableButtonListener = new EnableButtonListener(userSetupFragment);
            // Each call sets a fresh adapter, replacing any earlier one on this list.
            recyclerView.setAdapter(new TagBoardAdapter(context, userTags, enableButtonListener));
        }
        // Unit satisfies Function2's return type.
        return kotlin.Unit.INSTANCE;
    }
}
