/*
 * An Activity whose section position is always 0, set through the position constructor.
 */
package app.model;

public final class RouteSection extends Activity {
    public RouteSection() {
        super(0);
    }
}
