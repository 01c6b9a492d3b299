/** Stand-in for Google Fit's HistoryClient (not served / can't run here): inserts data points into, and reads bucketed aggregates from, the local store. */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    private final FitnessStore store;

    HistoryClient(FitnessStore store) {
        this.store = store;
    }

    public Task<Void> insertData(DataSet dataSet) {
        store.insert(dataSet.getDataPoints());
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        try {
            return Tasks.forResult(store.read(request));
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }
}
