// Keeps the library insides that StepsDayFragment once carried (inlined MPAndroidChart setters: LineDataSet, axis, legend and description fields, now setColor / setDrawValues / isEnabled and the like), kept in a comment.
package app.cyveno
/*

class StepsDayFragmentLibraryParts {
    // From StepsDayFragment, where the chart or indicator is set up.
    fun setup() {
            A = Color.parseColor("#58F4BD")
            F = true
            E = true
            y = 3
            j = true
            m = g5.f_2.c(9f)
            u = false
            v = false
            description.a = false
            axisRight.a = false
            axisLeft.a = false
            legend.a = false
                e = Color.parseColor("#ffffff")
                z = 2
                g = Color.parseColor("#33FFFFFF")
                p = false
                o = true
    }
}
*/
