// Keeps the library insides that StepDataListener once carried (inlined Google Fit DataPoint getter chain, now getDataType().getFields()), kept in a comment.
package app.home;
/*

public final class StepDataListenerLibraryParts {
    // From StepDataListener, where these were read or set.
    public final void parts() {
        Iterator iterator = dataPoint.p.p.q.iterator();
    }
}
*/
