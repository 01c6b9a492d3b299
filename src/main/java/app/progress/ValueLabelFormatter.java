package app.progress;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Formats a value according to its type name: Time, Calories or Kilometres. Any other type yields
 * an empty label.
 */
public final class ValueLabelFormatter extends ValueFormatter {
    public String type;

    public ValueLabelFormatter(String str) {
        this.type = str;
    }

    @Override
    public final String getFormattedValue(float f) {
        String str = "0";
        // Zero, negative and NaN values always give "0", whatever the type.
        if (f > 0.0f) {
            String str2 = this.type;
            int hashCode = str2.hashCode();
            // Every hash test is confirmed with equals, so the hash only picks the branch.
            if (hashCode != -466731003) {
                if (hashCode != -104321242) {
                    // Treats f as milliseconds, so 5,400,000 gives "01:30". Hours do not wrap at
                    // 24.
                    str = (hashCode == 2606829 && str2.equals("Time")) ? String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours((long) f)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) f) % TimeUnit.HOURS.toMinutes(1))}, 2)) : "";
                } else if (str2.equals("Calories")) {
                    // Truncates toward zero; 12.9 gives "12".
                    str = String.valueOf((int) f);
                } else {
                    str = "";
                }
            } else if (str2.equals("Kilometres")) {
                // Divides by 1000, so 2500 gives "2.50", using the default locale's decimal
                // separator.
                str = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(f / 1000.0f)}, 1));
            } else {
                str = "";
            }
        }
        return str;
    }
}
