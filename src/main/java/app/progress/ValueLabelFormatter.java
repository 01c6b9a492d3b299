/*
 * Formats chart labels by the type name given at construction: "Time" reads the value as
 * milliseconds and shows hours and minutes, "Calories" shows a truncated whole number, and
 * "Kilometres" divides by 1000 and shows two decimals. Zero or negative values give "0". Any other
 * positive value gives an empty label.
 */
package app.progress;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class ValueLabelFormatter extends ValueFormatter {
    public String type;

    public ValueLabelFormatter(String type) {
        this.type = type;
    }

    @Override
    public final String getFormattedValue(float value) {
        String label = "0";
        if (value > 0.0f) {
            String typeName = this.type;
            // The hash test only narrows the choice and equals decides, so an unknown name ends up
            // as "".
            int hashCode = typeName.hashCode();
            if (hashCode != -466731003) {
                if (hashCode != -104321242) {
                    // Treats value as milliseconds, so 5,400,000 gives "01:30". Hours do not wrap at
                    // 24.
                    label = (hashCode == 2606829 && typeName.equals("Time")) ? String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours((long) value)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) value) % TimeUnit.HOURS.toMinutes(1))}, 2)) : "";
                } else if (typeName.equals("Calories")) {
                    // The cast drops the fraction: 12.9 gives "12".
                    label = String.valueOf((int) value);
                } else {
                    label = "";
                }
            } else if (typeName.equals("Kilometres")) {
                // 1500 gives "1.50"; the default locale picks the decimal separator.
                label = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(value / 1000.0f)}, 1));
            } else {
                label = "";
            }
        }
        return label;
    }
}
