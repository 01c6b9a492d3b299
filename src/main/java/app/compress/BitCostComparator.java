/*
 * Orders EncodeState values by ascending total bit cost, subtracting their bits fields.
 */
package app.compress;

import java.util.Comparator;

public final class BitCostComparator implements Comparator<EncodeState> {
    @Override
    public int compare(EncodeState a, EncodeState b) {
        return a.bits - b.bits;
    }
}
