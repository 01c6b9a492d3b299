package app.compress;

import app.compress.c_2;
import app.compress.f_2;

/**
 * One path in a search over encodings: its chain of tokens, its current mode, the count of pending
 * literal bytes and its cost in bits.
 */
public final class EncodeState {

    public static final EncodeState START = new EncodeState(f_2.b, 0, 0, 0);

    public final f_2 prev; // last token on this path
    public final int mode; // encoding in use
    public final int distance; // bytes in the pending literal run
    public final int bits; // total bit length of the encoding

    public EncodeState(f_2 prev, int mode, int distance, int bits) {
        this.prev = prev;
        this.mode = mode;
        this.distance = distance;
        this.bits = bits;
    }

    /**
     * True when this state, plus the cost of switching to the other's mode, is no more expensive
     * than the other. Table entries hold that cost in the high 16 bits and the code in the low 16.
     */
    public boolean canReach(EncodeState other) {
        int length = bits + (c_2.c[mode][other.mode] >> 16);
        if (other.distance > 0 && (distance == 0 || distance > other.distance)) {
            // Penalty when the other state has a pending run that this one lacks or exceeds.
            length += 10;
        }
        return length <= other.bits;
    }

    public EncodeState advance(int offset) {
        // Adds one literal byte, leaving mode 2 or 4 for mode 0 first
        f_2 advancedPrev = prev;
        int advancedBits = bits;
        int advancedMode = mode;
        if (advancedMode == 4 || advancedMode == 2) {
            int modeSwitch = c_2.c[advancedMode][0];
            advancedPrev = new FixedBitsRun(advancedPrev, modeSwitch & 0xFFFF, modeSwitch >> 16);
            advancedBits += modeSwitch >> 16;
            advancedMode = 0;
        }
        // Costs match LiteralRun. Byte 1 and byte 32 pay an escape, a length and the byte
        // (5+5+8=18). Byte 63 costs 9 because the second 10-bit header disappears and the length
        // grows from 5 to 16 bits (8+11-10).
        int deltaBits;
        if (distance == 0 || distance == 31) {
            deltaBits = 18;
        } else if (distance == 62) {
            deltaBits = 9;
        } else {
            deltaBits = 8;
        }
        EncodeState advanced =
                new EncodeState(advancedPrev, advancedMode, distance + 1, advancedBits + deltaBits);
        // Close the run once it reaches its maximum length
        if (advanced.distance == 2078) {
            // Closes the run so that it ends after the current byte.
            advanced = advanced.withDistance(offset + 1);
        }
        return advanced;
    }

    /**
     * With no pending run this is a no-op. Otherwise nextByteOffset 10 and distance 3 gives a run
     * over bytes 7 to 9. Bits stay unchanged because advance already counted them.
     */
    public EncodeState withDistance(int nextByteOffset) {
        // Close the pending literal run that ends before nextByteOffset
        if (distance == 0) {
            return this;
        }
        f_2 updatedPrev = new LiteralRun(prev, nextByteOffset - distance, distance);
        return new EncodeState(updatedPrev, mode, 0, bits);
    }

    // Switch encoding mode, introducing a run if necessary
    public EncodeState switchMode(int newMode, int token) {
        int updatedBits = bits;
        f_2 updatedPrev = prev;
        if (newMode != mode) {
            int modeSwitch = c_2.c[mode][newMode];
            updatedPrev = new FixedBitsRun(updatedPrev, modeSwitch & 0xFFFF, modeSwitch >> 16);
            updatedBits += modeSwitch >> 16;
        }
        // Tokens in mode 2 take 4 bits, all others 5; withShift uses the same width for its shift
        // code.
        int tokenBits = (newMode == 2 ? 4 : 5);
        updatedPrev = new FixedBitsRun(updatedPrev, token, tokenBits);
        return new EncodeState(updatedPrev, newMode, 0, updatedBits + tokenBits);
    }

    // Emit a one-off shift to another mode, then the value in 5 bits, staying in the current mode
    public EncodeState withShift(int newMode, int token) {
        // Unlike switchMode, the mode is kept. Both methods reset the pending byte count to 0.
        f_2 updatedPrev = prev;
        int tokenBits = (mode == 2 ? 4 : 5);
        updatedPrev = new FixedBitsRun(updatedPrev, c_2.e[mode][newMode], tokenBits);
        updatedPrev = new FixedBitsRun(updatedPrev, token, 5);
        return new EncodeState(updatedPrev, mode, 0, bits + tokenBits + 5);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", c_2.b[mode], bits, distance);
    }
}
