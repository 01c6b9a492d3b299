package app.home;

import android.provider.Settings;
import android.view.View;

import com.google.android.gms.fitness.data.Bucket;
import com.mibevan.fitness.MainActivity;

import java.util.Iterator;

import app.model.Activity;
import app.model.MonthItem;
import app.onboarding.TokenResultHandler;
import app.onboarding.UserSetupFragment;

public final class FitnessCallback implements p7.h_2, p7.f_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public FitnessCallback(Object showIntervalsOnGraph, Object location, Object userState) {
        this.first = showIntervalsOnGraph;
        this.second = location;
        this.third = userState;
    }

    @Override
    public final void d(Object obj) {
        // first must be a MonthItem, and it is filled through its Activity type by
        // accumulateBucket.
        Activity activity = (MonthItem) this.first;
        p7.h_2 unused = null;
        tc.l_2 listener = (tc.l_2) this.second;
        s6.a_2 result = (s6.a_2) obj;
        Iterable buckets = ((s6.b_2) result.q).r;

        Iterator iterator = buckets.iterator();
        while (iterator.hasNext()) {
            Bucket bucket = (Bucket) iterator.next();
            HomeViewModel.accumulateBucket(bucket, activity);
        }
        // Turns the summed speed into an average.
        if (activity.getSpeed() > 0.0F) {
            // Speed holds a sum until here. For example 12.0 summed over 4 buckets becomes 3.0.
            // The check skips the division when nothing was summed.
            activity.setSpeed(activity.getSpeed() / activity.getSpeedCount());
        }
        // The listener gets TRUE only after all buckets are summed and the speed is averaged.
        listener.e(Boolean.TRUE);
    }

    @Override
    public final void onComplete(p7.l_2 task) {
        UserSetupFragment fragment = (UserSetupFragment) this.first;
        View view = (View) this.second;
        MainActivity activity = (MainActivity) this.third;
        // An unsuccessful task is ignored without any report.
        if (task.p()) {
            String token = (String) task.l();
            // The device id is read here and passed with the token to GetTokenCoroutine.
            String androidId = Settings.Secure.getString(fragment.requireActivity().getContentResolver(), "android_id");
            HomeViewModel viewModel = (HomeViewModel) fragment.viewModel.a();
            TokenResultHandler handler = new TokenResultHandler(fragment, view, activity);
            uc.r_2.J(viewModel, new GetTokenCoroutine(viewModel, androidId, token, handler, null));
        }
    }
}
