// Keeps the library insides that StepsMonthFragment once carried (inlined MPAndroidChart setters: LineDataSet, axis, legend and description fields, now setColor / setDrawValues / isEnabled and the like), kept in a comment.
package app.cyveno
/*

class StepsMonthFragmentLibraryParts {
    // From StepsMonthFragment, where the chart or indicator is set up.
    fun setup() {
        lineDataSet.A = Color.parseColor("#58F4BD")
        lineDataSet.F = true
        lineDataSet.E = true
        lineDataSet.y = 3
        lineDataSet.j = true
        lineDataSet.m = g5.f_2.c(9f)
        lineDataSet.u = false
        lineDataSet.v = false
        lineChart.description.a = false
        lineChart.axisRight.a = false
        lineChart.axisLeft.a = false
        lineChart.legend.a = false
        xAxis.e = Color.parseColor("#ffffff")
        xAxis.z = 2
        xAxis.g = Color.parseColor("#33FFFFFF")
        xAxis.p = false
        xAxis.o = true
    }
}
*/
