/*
 * Handles skipping onboarding with a UserProfile: it logs "onboarding_skip", copies the profile
 * into the fragment's User, saves that User through the repository DAO, and advances the main
 * activity's board state. The profile is copied only when it has a name. Goals and activity levels
 * come as comma-and-space separated strings and are matched by exact name against the User's
 * selectable tags, which are then checked. The save and the state change happen either way.
 */
package app.onboarding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mibevan.fitness.App;
import com.mibevan.fitness.MainActivity;

import app.home.AppViewModel;
import app.home.AuthRepository;
import app.home.HomeViewModel;
import app.model.SelectableTag;
import app.model.User;
import app.model.UserProfile;
import java.util.Arrays;

public final class OnboardingSkipHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final UserSetupFragment fragment;
    public final MainActivity activity;

    public OnboardingSkipHandler(UserSetupFragment userSetupFragment, MainActivity mainActivity) {
        super(1);
        this.fragment = userSetupFragment;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UserProfile webUser = (UserProfile) obj;
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        App.Companion.logEvent("onboarding_skip", null);
        // A null name skips all copying, but the User is still inserted as it stands and the board
        // state still advances.
        String name = webUser.getName();
        if (name != null) {
            UserSetupFragment userSetupFragment = this.fragment;
            userSetupFragment.getUser().setWeight(webUser.getWeight());
            userSetupFragment.getUser().setHeight(webUser.getHeight());
            userSetupFragment.getUser().setName(name);
            userSetupFragment.getUser().setBirthday(webUser.getBirthday());
            // The split is on exactly ", ", so "A, B" gives "A" and "B", while "A,B" stays one
            // name that matches no tag. A null goals or activity-level string would throw
            // NullPointerException here.
            Iterable goalNames = Arrays.asList(webUser.getFitnessGoals().split(", "));
            Iterable tagNames = Arrays.asList(webUser.getActivityLevel().split(", "));
            for (String goalName : (Iterable<String>) goalNames) {
                Iterable<SelectableTag> userGoals = userSetupFragment.getUser().getUserGoals();
                if (userGoals != null) {
                    for (SelectableTag goal : userGoals) {
                        // Matching only ever sets checked to true. Tags that were already checked
                        // stay checked, and a name listed twice just checks the same tag again.
                        if (java.util.Objects.equals(goal.getName(), goalName)) {
                            goal.setChecked(true);
                        }
                    }
                }
            }
            for (String tagName : (Iterable<String>) tagNames) {
                Iterable<SelectableTag> userTags = userSetupFragment.getUser().getUserTags();
                // A null tag list is skipped without error, leaving those names unmatched.
                if (userTags != null) {
                    for (SelectableTag tag : userTags) {
                        if (java.util.Objects.equals(tag.getName(), tagName)) {
                            tag.setChecked(true);
                        }
                    }
                }
            }
        }
        AppViewModel viewModel = this.fragment.getViewModel();
        User user = this.fragment.getUser();
        AuthRepository authRepository = viewModel.repository;
        authRepository.database.dao().insertUser(user);
        MainActivity mainActivity = this.activity;
        // The board state is 4 while the activity's isBusy flag is set, otherwise 3.
        mainActivity.setBoardState(mainActivity.isBusy ? 4 : 3);
        return kotlin.Unit.INSTANCE;
    }
}
