package app.onboarding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mibevan.fitness.App;

import java.util.ArrayList;

import app.model.SelectableTag;

/**
 * Handles the gender pick. It stores the tag id, logs it and moves the progress bar to 3.
 */
public final class GoalChosenHandler extends uc.h_2 implements tc.p_2 {
    public final UserSetupFragment fragment;
    public final ArrayList<SelectableTag> goals;
    public final View view;

    public GoalChosenHandler(UserSetupFragment userSetupFragment, ArrayList<SelectableTag> arrayList, View view) {
        super(2);
        this.fragment = userSetupFragment;
        this.goals = arrayList;
        this.view = view;
    }

    @Override // tc.p_2
    public final Object d(Object obj, Object position) {
        SelectableTag selectableTag = (SelectableTag) obj;
        this.fragment.getUser().setGender(selectableTag.getId());
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        App.Companion.logEvent("onboarding_2", this.fragment.getUser().getGenderName());
        ((LinearLayout) this.fragment.getBinding().k.q).setVisibility(0);
        // 8 is View.GONE.
        this.fragment.getBinding().f.a.setVisibility(8);
        this.fragment.getBinding().m.setProgress(3);
        Handler handler = new Handler(Looper.getMainLooper());
        // The next step is shown 1000 ms later on the main thread, with the goals and view passed
        // along.
        handler.postDelayed(new j4.n_2(this.fragment, this.goals, this.view, 1), 1000L);
        return kc.i_2.a;
    }
}
