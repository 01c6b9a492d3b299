/** Stand-in for Google Fit's OnDataPointListener (not served / can't run here): gets each live data point of a sensor registration. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataPoint;

public interface OnDataPointListener {
    void onDataPoint(DataPoint dataPoint);
}
