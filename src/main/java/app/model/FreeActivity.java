/*
 * An Activity that sets its type to 1 and keeps the given section position.
 */
package app.model;

public final class FreeActivity extends Activity {
    public FreeActivity(int position) {
        super(position);
        setType(1);
    }

    @Override
    public String getTypeName() {
        return "";
    }
}
