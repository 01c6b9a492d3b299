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
public final class GoalSelectedHandler extends uc.h_2 implements tc.p_2 {
    public final UserSetupFragment fragment;
    public final View view;

    public GoalSelectedHandler(UserSetupFragment userSetupFragment, View view) {
        super(2);
        this.fragment = userSetupFragment;
        this.view = view;
    }

    @Override // tc.p_2
    public final Object d(Object obj, Object position) {
        SelectableTag selectableTag = (SelectableTag) obj;
        // The tag id is stored directly as the fitness level.
        this.fragment.getUser().setFitnessLevel(selectableTag.getId());
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        App.Companion.logEvent("onboarding_6", this.fragment.getUser().getFitnessLevelName());
        this.fragment.getBinding().m.setProgress(5);
        // Disabling the view prevents a second pick while the animation runs.
        this.view.setEnabled(false);
        ((LinearLayout) this.fragment.getBinding().e.q).setVisibility(0);
        LinearLayout linearLayout = this.fragment.getBinding().h.a;
        ViewAnimationHelper.hideWithScale(linearLayout);
        LinearLayout linearLayout2 = this.fragment.getBinding().a;
        ViewAnimationHelper.showWithScale(linearLayout2);
        // With no tags, no adapter is set and the list stays empty.
        ArrayList<SelectableTag> userTags = this.fragment.getUser().getUserTags();
        if (userTags != null) {
            UserSetupFragment userSetupFragment = this.fragment;
            RecyclerView recyclerView = (RecyclerView) userSetupFragment.getBinding().e.s;
            Context requireContext = userSetupFragment.requireContext();
            // The tags board toggles the continue button through this listener.
            EnableButtonListener enableButtonListener = new EnableButtonListener(userSetupFragment);
            recyclerView.setAdapter(new TagBoardAdapter(requireContext, userTags, enableButtonListener));
        }
        return kc.i_2.a;
    }
}
