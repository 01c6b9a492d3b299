package app.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.fitness.data.DataPoint;

import java.util.Iterator;

public final class StepDataListener implements r6.c_2 {

    public final BaseActivity activity;

    public StepDataListener(BaseActivity position) {
        activity = position;
    }

    // Broadcasts every received step value to the current-day screen.
    @Override
    public final void a(DataPoint dataPoint) {
        Context context = activity;
        // One broadcast is sent per field of the data point, not one per data point.
        Iterator iterator = dataPoint.p.p.q.iterator();

        while (iterator.hasNext()) {
            q6.c_2 field = (q6.c_2) iterator.next();
            int value = dataPoint.C(field).F();
            // The action and the "steeps" extra key are the contract with receivers of this
            // broadcast and must stay spelled this way.
            Intent dateFormat = new Intent("update.current.day");
            dateFormat.putExtra("steeps", value);
            context.sendBroadcast(dateFormat);
            Log.e("tr", "sensor " + value);
        }
    }

}
