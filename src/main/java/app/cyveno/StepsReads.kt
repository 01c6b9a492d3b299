/*
 * Serves both the day and month step reads. Each value is read as an Int and added to a Long, so
 * buckets of 4000 and 5500 steps give 9500, and an empty response gives 0.
 */
package app.cyveno

import com.google.android.gms.fitness.result.DataReadResponse

/** Sum of every field value of every data point in the response's buckets (the steps read). */
fun DataReadResponse.totalSteps(): Long {
    var total = 0L
    for (bucket in buckets) {
        for (dataSet in bucket.dataSets) {
            for (point in dataSet.dataPoints) {
                for (field in point.dataSource.dataType.fields) {
                    total += point.getValue(field).asInt()
                }
            }
        }
    }
    return total
}
