/*
 * Forwards live step data points as broadcasts. For each field of a point's data type it sends an
 * update.current.day intent carrying the field's int value under the extra steeps, then logs that
 * value.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.OnDataPointListener;

import java.util.Iterator;

public final class StepDataListener implements OnDataPointListener {

    /**
     * The activity serves as the broadcast context and is kept for as long as this listener object
     * is.
     */
    public final BaseActivity activity;

    public StepDataListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    // Broadcasts every received step value to the current-day screen.
    @Override
    public final void onDataPoint(DataPoint dataPoint) {
        Context context = activity;
        Iterator iterator = dataPoint.getDataSource().getDataType().getFields().iterator();

        while (iterator.hasNext()) {
            Field field = (Field) iterator.next();
            int value = dataPoint.getValue(field).asInt();
            Intent intent = new Intent("update.current.day");
            // Receivers must read the extra by this exact key.
            intent.putExtra("steeps", value);
            context.sendBroadcast(intent);
            Log.e("tr", "sensor " + value);
        }
    }

}
