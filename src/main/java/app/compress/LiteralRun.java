/*
 * Links a slice of str into an f_2 chain and writes each byte in 8 bits, with a 0x1F marker and a
 * length field in front of the run's first byte.
 */
package app.compress;

import app.compress.f_2;
import xa.a_2;

/** A run of literal bytes taken from str. */
public final class LiteralRun extends f_2 {
    public final short start; // start offset in str
    public final short count; // size of the literal run

    public LiteralRun(f_2 prev, int offset, int count) {
        super(prev);
        this.start = (short) offset;
        this.count = (short) count;
    }

    @Override
    public final void a(a_2 s, byte[] str) {
        for (int i = 0; i < count; i++) {
            // A second header at byte 31 appears only for runs of 32 to 62 bytes; for example,
            // count 40 writes 31 and then 9, while count 70 writes a single 16-bit field of 39.
            boolean longLiteral = (i == 0) || (i == 31 && count <= 62);
            if (longLiteral) {
                s.c(0x1F, 5);
                if (count > 31 + 31) {
                    s.c(count - 31, 16);
                } else if (i == 0) {
                    s.c(Math.min(count, 31), 5);
                } else {
                    s.c(count - 31, 5);
                }
            }
            s.c(str[start + i], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + start + "::" + (start + count - 1) + ">";
    }
}
