/*
 * Receives two kinds of Play services task result through one object whose three fields are cast
 * differently for each entry point. onSuccess adds each bucket of a fitness history response into
 * a month item through HomeViewModel.accumulateBucket, averages its speed, then calls a listener
 * with true. onComplete takes a token task's result and passes it, with the device id, to the view
 * model's device login. The login outcome goes to a TokenResultHandler built from the fragment,
 * the view and the main activity. Which casts succeed depends on the interface the instance was
 * registered as.
 */
package app.home;

import android.provider.Settings;
import android.view.View;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.mibevan.fitness.MainActivity;

import java.util.Iterator;

import app.model.Activity;
import app.model.MonthItem;
import app.onboarding.TokenResultHandler;
import app.onboarding.UserSetupFragment;
import kotlin.jvm.functions.Function1;

public final class FitnessCallback implements OnSuccessListener<Object>, OnCompleteListener<String> {
    /**
     * Read per entry point: onSuccess uses first as a MonthItem and second as a Function1
     * listener, and leaves third unused. onComplete uses first, second and third as
     * UserSetupFragment, View and MainActivity.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public FitnessCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onSuccess(Object obj) {
        Activity activity = (MonthItem) this.first;
        Function1 listener = (Function1) this.second;
        DataReadResponse result = (DataReadResponse) obj;
        Iterable buckets = result.getBuckets();

        Iterator iterator = buckets.iterator();
        while (iterator.hasNext()) {
            Bucket bucket = (Bucket) iterator.next();
            HomeViewModel.accumulateBucket(bucket, activity);
        }
        // Turns the summed speed into an average.
        if (activity.getSpeed() > 0.0F) {
            // A sum of 0 skips the division, so a month with no speed data keeps 0; a sum of 12.0
            // over a count of 4 becomes 3.0.
            activity.setSpeed(activity.getSpeed() / activity.getSpeedCount());
        }
        // The listener runs only after every bucket has been added and the average taken.
        listener.invoke(Boolean.TRUE);
    }

    @Override
    public final void onComplete(Task<String> task) {
        UserSetupFragment fragment = (UserSetupFragment) this.first;
        View view = (View) this.second;
        MainActivity activity = (MainActivity) this.third;
        // A failed token task does nothing: no login is attempted and no handler is created.
        if (task.isSuccessful()) {
            String token = task.getResult();
            // The device id is read here and sent with the token to the token login.
            String androidId = Settings.Secure.getString(fragment.requireActivity().getContentResolver(), "android_id");
            HomeViewModel viewModel = fragment.getViewModel();
            TokenResultHandler handler = new TokenResultHandler(fragment, view, activity);
            viewModel.loginDevice(androidId, token, handler);
        }
    }
}
