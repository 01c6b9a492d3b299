/*
 * Implements the SupportSQLiteProgram binding calls in two ways chosen by mode. In mode 0 target
 * is a List<Object> and each bind stores its value in a one-based slot through setAt. In every
 * other mode each call is forwarded unchanged to the SQLiteProgram held in target. close() only
 * releases anything in the forwarding mode.
 */
package app.callbacks;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public class StatementBinder implements androidx.sqlite.db.SupportSQLiteProgram {

    /**
     * 0 means collect values into a list; the constructor shown sets 1, which means forward to
     * SQLiteProgram.
     */
    public final int mode;
    /**
     * Either a List<Object> (mode 0) or a SQLiteProgram (other modes); each method casts it to
     * match mode.
     */
    public Object target;

    @Override
    public final void bindLong(final int index, final long value) {
        switch (mode) {
            case 0: {
                // The long is boxed and stored at its slot instead of being bound.
                setAt(index, value);
                return;
            }

            default: {
                ((SQLiteProgram) target).bindLong(index, value);
            }
        }
    }

    @Override
    public final void bindBlob(final int position, final byte[] value) {
        switch (mode) {
            case 0: {
                setAt(position, value);
                return;
            }
            default: {
                ((SQLiteProgram) target).bindBlob(position, value);
            }
        }
    }

    @Override
    public final void bindString(final int index, final String value) {
        switch (mode) {
            case 0: {
                setAt(index, value);
                break;
            }
            default: {
                ((SQLiteProgram) target).bindString(index, value);
            }
        }
    }

    @Override
    public final void bindNull(final int position) {
        switch (mode) {
            case 0: {
                // Stores null, which cannot be told apart from a gap that setAt filled with null.
                setAt(position, null);
                break;
            }
            default: {
                ((SQLiteProgram) target).bindNull(position);
            }
        }
    }

    @Override
    public final void bindDouble(final int index, final double value) {
        switch (mode) {
            case 0: {
                setAt(index, value);
                break;
            }
            default: {
                ((SQLiteProgram) target).bindDouble(index, value);
            }
        }
    }

    /**
     * Puts the binder in forwarding mode around the given program.
     */
    public StatementBinder(SQLiteProgram target) {
        mode = 1;
        this.target = target;
    }

    /**
     * Example: position 3 on an empty list gives index 2, so nulls are added while size is 0, 1
     * and 2; size becomes 3 and slot 2 is set. Position 0 gives index -1 and set() throws
     * IndexOutOfBoundsException. Binding the same position twice keeps the later value.
     */
    public final void setAt(final int position, final Object value) {
        // Positions are one-based; grow the list so the slot exists.
        int index = position - 1;
        List<Object> values = (List<Object>)target;
        if (index >= values.size()) {
            for (int size = values.size(); size <= index; size++) {
                values.add(null);
            }
        }
        values.set(index, value);
    }

    /**
     * In mode 0 there is nothing to release, since the values stay in the list.
     */
    @Override
    public final void close() {
        switch (mode) {
            case 0:{
                break;
            }
            default: {
                ((SQLiteProgram) target).close();
            }
        }
    }

}
