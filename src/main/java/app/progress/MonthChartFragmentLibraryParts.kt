// Keeps the library insides that MonthChartFragment once carried (inlined MPAndroidChart LineDataSet setters, now setColor / setDrawValues and the like), kept in a comment.
package app.progress
/*

class MonthChartFragmentLibraryParts {
    // From MonthChartFragment, where the chart or indicator is set up.
    fun setup() {
            dataSet.A = Color.parseColor("#58F4BD")
            dataSet.F = true
            dataSet.E = true
            dataSet.y = 3
            dataSet.j = true
            dataSet.m = Utils.convertDpToPixel(9f)
            dataSet.u = false
            dataSet.v = false
    }
}
*/
