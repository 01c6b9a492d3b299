/*
 * Holds one value and its bit width in an f_2 chain, and hands both to s.c when it is written.
 */
package app.compress;

import app.compress.f_2;
import xa.a_2;

/**
 * A single value written with a fixed number of bits.
 */
public final class FixedBitsRun extends f_2 {
    public final short value;
    public final short bitCount;

    public FixedBitsRun(f_2 prev, int value, int bitCount) {
        super(prev);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void a(a_2 s, byte[] str) {
        s.c(value, bitCount);
    }

    @Override
    public String toString() {
        // Sets a bit above the masked value so that leading zeros survive substring(1); for
        // example, value 5 with bitCount 4 gives 10101, shown as <0101>.
        final int bitsWithLeadingOne = value & ((1 << bitCount) - 1) | (1 << bitCount) | (1 << bitCount);
        return "<" + Integer.toBinaryString(bitsWithLeadingOne).substring(1) + ">";
    }
}
