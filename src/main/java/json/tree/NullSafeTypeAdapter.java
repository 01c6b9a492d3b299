package json.tree;

/**
 * Handles null values itself in both directions, so the delegate never reads or writes a null.
 */
public final class NullSafeTypeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final Object read(ua.a_2 in) {
        // When q0 reports 9, the value is consumed with m0 and read as null without consulting the
        // delegate.
        if (in.q0() == 9) {
            in.m0();
            return null;
        }
        return this.delegate.read(in);
    }

    @Override
    public final void write(ua.b_2 out, Object value) {
        if (value == null) {
            out.I();
        } else {
            this.delegate.write(out, value);
        }
    }
}
